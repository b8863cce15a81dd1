/*
 * Returns the provinces of the country whose name matches exactly, raising the loading counter
 * only around the repository fetch.
 */
package app.norsanor.domain.interactor.checkout

import app.norsanor.domain.ObservableLoadingCounter
import app.norsanor.domain.repository.CountriesRepository
import javax.inject.Inject

class GetProvinces @Inject constructor(
    private val repository: CountriesRepository
) {
    suspend operator fun invoke(
        country: String,
        counter: ObservableLoadingCounter
    ): List<String> {
        counter.addLoader()
        val countries = repository.getCountries()
        counter.removeLoader()
        // first throws NoSuchElementException when no country name matches.
        return countries.first { it.name == country }.provinces
    }
}

/*
 * Loads the country list from the repository while the loading counter is raised, and returns only
 * the country names in repository order.
 */
package app.norsanor.domain.interactor.checkout

import app.norsanor.domain.ObservableLoadingCounter
import app.norsanor.domain.repository.CountriesRepository
import javax.inject.Inject

class GetCountries @Inject constructor(
    private val repository: CountriesRepository
) {
    suspend operator fun invoke(
        counter: ObservableLoadingCounter
    ): List<String> {
        counter.addLoader()
        val countries = repository.getCountries()
        counter.removeLoader()
        return countries.map { it.name }
    }
}

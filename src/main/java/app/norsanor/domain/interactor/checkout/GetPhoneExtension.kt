/*
 * Returns the phone extension of the country whose name matches exactly, raising the loading
 * counter only around the repository fetch.
 */
package app.norsanor.domain.interactor.checkout

import app.norsanor.domain.ObservableLoadingCounter
import app.norsanor.domain.repository.CountriesRepository
import javax.inject.Inject

class GetPhoneExtension @Inject constructor(
    private val repository: CountriesRepository
) {
    suspend operator fun invoke(
        country: String,
        counter: ObservableLoadingCounter
    ): String {
        counter.addLoader()
        val countries = repository.getCountries()
        counter.removeLoader()
        // first throws when no country name matches; a matching country without an extension gives
        // "".
        return countries.first { it.name == country }.phoneExtension ?: ""
    }
}

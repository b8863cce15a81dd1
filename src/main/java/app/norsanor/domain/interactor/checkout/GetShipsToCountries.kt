/*
 * Reads the store info from the Shopify repository and returns the countries it ships to, and
 * never returns null. The counter is raised before the request and lowered on success or error. An
 * error emits a message and, like a Loading result, returns an empty list, so callers cannot tell
 * a failure from a store with no countries.
 */
package app.norsanor.domain.interactor.checkout

import app.norsanor.core.Resource
import app.norsanor.core.ResourceProvider
import app.norsanor.domain.ObservableLoadingCounter
import app.norsanor.domain.UiMessage
import app.norsanor.domain.UiMessageManager
import app.norsanor.domain.repository.ShopifyRepository
import app.norsanor.resources.R
import javax.inject.Inject

class GetShipsToCountries @Inject constructor(
    private val repository: ShopifyRepository,
    private val resourceProvider: ResourceProvider,
) {
    suspend operator fun invoke(
        counter: ObservableLoadingCounter,
        uiMessageManager: UiMessageManager? = null,
    ): List<String> {
        counter.addLoader()
        return when (val response = repository.getStoreInfo()) {
            is Resource.Success -> {
                counter.removeLoader()
                // A null payload or a null country list also becomes an empty list.
                return response.data?.shipsToCountries ?: listOf()
            }

            is Resource.Error -> {
                counter.removeLoader()
                uiMessageManager?.emitMessage(
                    UiMessage(
                        response.message ?: resourceProvider.getString(R.string.something_went_wrong)
                    )
                )

                emptyList()
            }

            is Resource.Loading -> emptyList()
        }
    }
}

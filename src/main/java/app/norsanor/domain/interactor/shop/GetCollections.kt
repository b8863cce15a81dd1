/*
 * Fetches the shop collections for the stored client: the client id is read once from the data
 * store and passed to the client repository, with the load tracked on the given counter. Errors
 * are shown as UI messages, with a localized fallback when the error has no text.
 */
package app.norsanor.domain.interactor.shop

import app.norsanor.core.Resource
import app.norsanor.core.ResourceProvider
import app.norsanor.domain.ObservableLoadingCounter
import app.norsanor.domain.UiMessage
import app.norsanor.domain.UiMessageManager
import app.norsanor.domain.model.norsanor.ShopCollections
import app.norsanor.domain.repository.ClientRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.resources.R
import kotlinx.coroutines.flow.first
import javax.inject.Inject

class GetCollections @Inject constructor(
    private val dataStoreManager: DataStoreManager,
    private val clientRepository: ClientRepository,
    private val resourceProvider: ResourceProvider,
) {
    suspend operator fun invoke(
        counter: ObservableLoadingCounter,
        uiMessageManager: UiMessageManager? = null
    ): ShopCollections? {
        // The loader is added before the client id is read, so waiting on the data store also
        // counts as loading.
        counter.addLoader()
        val clientId = dataStoreManager.getClientId().first()

        when (val resource = clientRepository.getShopCollections(clientId)) {
            is Resource.Loading -> Unit
            is Resource.Success -> {
                counter.removeLoader()
                return resource.data
            }

            is Resource.Error -> {
                counter.removeLoader()
                uiMessageManager?.emitMessage(
                    UiMessage(
                        message = resource.message ?: resourceProvider.getString(R.string.something_went_wrong),
                    )
                )
            }
        }
        // Reached on Error and on Loading; only Success returns data.
        return null
    }
}

/*
 * Requests a route variant from the checkout repository for the given insurance price string and
 * turns the Resource result into a nullable value. A shared loading counter is raised before the
 * request and lowered on error or success. Errors are reported through the optional message
 * manager, which falls back to a generic localized text when the error has no message.
 */
package app.norsanor.domain.interactor.checkout

import app.norsanor.core.Resource
import app.norsanor.core.ResourceProvider
import app.norsanor.domain.ObservableLoadingCounter
import app.norsanor.domain.UiMessage
import app.norsanor.domain.UiMessageManager
import app.norsanor.domain.model.shopify.RouteVariant
import app.norsanor.domain.repository.CheckoutRepository
import app.norsanor.resources.R
import javax.inject.Inject

class GetRouteVariant @Inject constructor(
    private val repository: CheckoutRepository,
    private val resourceProvider: ResourceProvider,
) {
    suspend operator fun invoke(
        insurancePrice: String,
        uiMessageManager: UiMessageManager? = null,
        counter: ObservableLoadingCounter,
    ): RouteVariant? {
        counter.addLoader()
        when (val response = repository.getRouteVariant(insurancePrice)) {
            is Resource.Error -> {
                counter.removeLoader()
                uiMessageManager?.emitMessage(
                    UiMessage(
                        response.message ?: resourceProvider.getString(
                            R.string.something_went_wrong
                        )
                    )
                )
            }

            is Resource.Loading -> {}
            is Resource.Success -> {
                counter.removeLoader()
                return response.data
            }
        }
        // Reached after an error or a Loading result, so the caller gets null in both cases.
        return null
    }
}

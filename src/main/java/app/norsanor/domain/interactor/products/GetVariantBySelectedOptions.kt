/*
 * Resolves the product variant matching the selected options, optionally tracking the request on a
 * loading counter and reporting errors through a message manager.
 */
package app.norsanor.domain.interactor.products

import app.norsanor.core.Resource
import app.norsanor.domain.ObservableLoadingCounter
import app.norsanor.domain.UiMessage
import app.norsanor.domain.UiMessageManager
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.domain.repository.ProductRepository
import javax.inject.Inject

class GetVariantBySelectedOptions @Inject constructor(
    private val productRepository: ProductRepository
) {

    suspend operator fun invoke(
        productId: String,
        options: List<ProductVariant.SelectedOption>,
        uiMessageManager: UiMessageManager? = null,
        counter: ObservableLoadingCounter? = null
    ): ProductVariant? {
        counter?.addLoader()
        val resource = productRepository.getVariantBySelectedOptions(productId, options)
        // The loader is removed before the result is checked, so the counter is balanced whatever
        // state comes back.
        counter?.removeLoader()
        return when (resource) {
            is Resource.Success -> {
                resource.data
            }

            is Resource.Error -> {
                // With no manager the error is dropped without notice; a null error message falls
                // back to fixed text.
                uiMessageManager?.emitMessage(
                    UiMessage(
                        resource.message ?: "Failed to get variant by selected options"
                    )
                )
                return null
            }

            else -> null
        }
    }
}

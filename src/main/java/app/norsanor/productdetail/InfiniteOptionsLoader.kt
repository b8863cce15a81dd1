/*
 * Builds a variant-options request from the product's tags, vendor, type, handle and store URL,
 * then hands the loaded options to the infinite-options state.
 */
package app.norsanor.productdetail

import app.norsanor.domain.model.shopify.Product
import app.norsanor.storelabcore.variantOptions.model.VariantsRequest
import kotlinx.coroutines.CoroutineScope

internal class InfiniteOptionsLoader(
    private val product: Product,
    private val viewModel: ProductDetailViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends until the view model returns the options for this request.
        val options = viewModel.getInfiniteOptions(
            VariantsRequest(
                product.tags,
                product.vendor,
                product.productType,
                product.handle,
                product.onlineStoreUrl
            )
        )
        // The current state is read only after the options have been loaded
        viewModel._uiState.value.infiniteOptionsState.updateOptions(options)
    }
}

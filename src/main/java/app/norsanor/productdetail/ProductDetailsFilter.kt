/*
 * Keeps only the product page details the view model says should show for the product's tags, then
 * writes the filtered list into the UI state.
 */
package app.norsanor.productdetail

import kotlinx.coroutines.flow.update

internal class ProductDetailsFilter(
    private val viewModel: ProductDetailViewModel,
) {
    suspend operator fun invoke(state: ProductDetailUiState) {
        val productPage = state.productPage
        val product = state.product

        // If the page or the product is null, the state is left untouched.
        if (productPage != null && product != null) {
            val newProductDetails = productPage.productDetails
                .filter { productDetail ->
                    viewModel.shouldDisplayElement(productDetail, product.tags)
                }

            // The new page is copied from the passed state, not the current one.
            viewModel._uiState.update {
                it.copy(
                    productPage = productPage.copy(
                        productDetails = newProductDetails
                    )
                )
            }
        }
    }
}

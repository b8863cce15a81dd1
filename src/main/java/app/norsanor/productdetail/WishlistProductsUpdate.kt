/*
 * Stores the whole wishlist in the UI state and marks whether this product appears in it, in one
 * atomic update.
 */
package app.norsanor.productdetail

import app.norsanor.domain.model.local.Wishlist
import kotlinx.coroutines.flow.update

internal class WishlistProductsUpdate(private val viewModel: ProductDetailViewModel) {
    suspend operator fun invoke(wishlistProducts: List<Wishlist>) {
        viewModel._uiState.update {
            // Matching is by productId only, so an empty list gives false.
            val isInWishlist =
                wishlistProducts.find { wishlist -> wishlist.productId == viewModel.productId } != null
            it.copy(
                isInWishList = isInWishlist,
                savedProducts = wishlistProducts
            )
        }
    }
}

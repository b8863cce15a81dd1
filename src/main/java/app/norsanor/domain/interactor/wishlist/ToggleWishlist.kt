/*
 * Adds or removes a product in the saved wishlist and logs the matching analytics event. Product
 * and CartProduct inputs are first turned into a Wishlist record and passed to one handler, which
 * saves or deletes depending on the flag. The repository call runs before the analytics call, so
 * an event is logged only if storage returns without throwing.
 */
package app.norsanor.domain.interactor.wishlist

import app.norsanor.domain.model.local.Wishlist
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.repository.AnalyticsRepository
import app.norsanor.domain.repository.SavedProductsRepository
import javax.inject.Inject

class ToggleWishlist @Inject constructor(
    private val repository: SavedProductsRepository,
    private val analytics: AnalyticsRepository,
) {

    suspend operator fun invoke(product: Product, addToWishlist: Boolean) {
        invoke(product.toWishlist(), addToWishlist)
    }

    suspend operator fun invoke(product: CartProduct, addToWishlist: Boolean) {
        invoke(product.toWishlist(), addToWishlist)
    }

    suspend operator fun invoke(item: Wishlist, addToWishlist: Boolean) {
        if (addToWishlist) {
            repository.saveProductToWishlist(item)
            analytics.logAddToWishlistEvent(item)
        } else {
            // Removal is keyed on productId alone; the record's other fields are used only for the
            // analytics event.
            repository.deleteWishlistProductByID(item.productId)
            analytics.logRemoveFromWishlistEvent(item)
        }
    }

    private fun Product.toWishlist(): Wishlist {
        // first() throws NoSuchElementException if the product has no variants.
        val variant = variants.first()
        // The image is the first variant's image, else the product's first image, else null.
        return Wishlist(
            this.id,
            this.title,
            image = variant.imageUrl ?: images.firstOrNull(),
            price = variant.price.amount,
            currencyCode = variant.price.currencyCode.toString(),
        )
    }

    private fun CartProduct.toWishlist(): Wishlist {

        return Wishlist(
            this.productId,
            this.productTitle,
            image = this.image,
            price = this.price.amount,
            currencyCode = this.price.currencyCode.toString(),
        )
    }
}

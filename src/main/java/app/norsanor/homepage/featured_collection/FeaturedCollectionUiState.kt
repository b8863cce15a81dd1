/*
 * Immutable snapshot of the featured-collection screen: products keyed by collection id, wishlist
 * entries and batch reviews, each defaulting to empty.
 */
package app.norsanor.homepage.featured_collection

import app.norsanor.domain.model.local.Wishlist
import app.norsanor.domain.model.shopify.Product
import app.norsanor.storelabcore.reviews.model.BatchReview

data class FeaturedCollectionUiState(
    val collectionList: Map<String, List<Product>> = emptyMap(),
    val savedProducts: List<Wishlist> = emptyList(),
    val reviews: List<BatchReview> = emptyList(),
) {
    companion object {
        /**
         * Shared all-empty instance used as the initial value before anything loads.
         */
        val Empty = FeaturedCollectionUiState()
    }
}

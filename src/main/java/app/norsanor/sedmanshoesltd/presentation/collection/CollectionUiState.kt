/*
 * Holds the collection screen's immutable state; every field defaults to an empty list, false or
 * the recommended sort.
 */
package app.norsanor.sedmanshoesltd.presentation.collection

import app.norsanor.domain.model.local.Wishlist
import app.norsanor.storelabcore.filters.model.SortOption
import app.norsanor.storelabcore.reviews.model.BatchReview

data class CollectionUiState(
    val availableSorts: List<SortOption> = emptyList(),
    val savedProducts: List<Wishlist> = emptyList(),
    val batchReviews: List<BatchReview> = emptyList(),
    val sort: SortOption = SortOption.RECOMMENDED,
    val showFilters: Boolean = false,
) {
    companion object {
        /**
         * A single shared all-defaults instance; changes produce new instances through the data
         * class copy.
         */
        val Empty = CollectionUiState()
    }
}

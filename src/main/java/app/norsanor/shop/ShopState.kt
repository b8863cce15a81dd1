/*
 * Holds the shop screen's state in read-only fields whose defaults describe an idle screen with
 * nothing loaded, typed or remembered.
 */
package app.norsanor.shop

import app.norsanor.domain.model.shopify.Collection
import app.norsanor.domain.model.norsanor.CollectionItem

data class ShopState(
    val isLoading: Boolean = false,
    val query: String = "",
    val searchResults: List<Collection> = emptyList(),
    val shopCollections: List<CollectionItem> = emptyList(),
    val refreshing: Boolean = false,
    val recentSearches: Set<String> = emptySet()
)

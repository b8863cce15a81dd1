/*
 * Picks one of two child composables from the searching flag, giving each only the ShopState field
 * it renders plus the caller's callbacks unchanged.
 */
package app.norsanor.shop

import androidx.compose.runtime.Composable
import app.norsanor.domain.model.norsanor.CollectionItem
import app.norsanor.shop.components.SearchHistory

/**
 * Content shown below the search bar: the search history while searching, else the shop listing.
 */
@Composable
fun ShopScreenFocusedContent(
    searching: Boolean,
    state: ShopState,
    onClearClicked: () -> Unit,
    onSearchClicked: (String) -> Unit,
    onExpandClick: (Int, Boolean) -> Unit,
    openSubCollectionScreen: (CollectionItem) -> Unit,
    openCollection: (String, String) -> Unit
) {
    if (searching) {
        SearchHistory(state.recentSearches, onClearClicked, onSearchClicked)
    } else if (!searching) {
        // Reached whenever searching is false, so exactly one of the two children is composed on
        // each recomposition.
        ShopContent(
            state.shopCollections,
            onExpandClick,
            openSubCollectionScreen,
            openCollection
        )
    }
}

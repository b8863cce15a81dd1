/*
 * Keeps the search text, focus and results as Compose state, and works out from them which search
 * view to show.
 */
package app.norsanor.shop.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import app.norsanor.domain.model.norsanor.CollectionItem

class SearchState(
    query: TextFieldValue,
    focused: Boolean,
    searching: Boolean,
    searchResults: List<CollectionItem>,
) {
    var query by mutableStateOf(query)
    var focused by mutableStateOf(focused)
    private var searchResults by mutableStateOf(searchResults)
    /**
     * The branches run in order. An empty query picks Categories or Suggestions by focus alone.
     * Once there is text, an empty result list gives NoResults whatever the focus.
     */
    val searchDisplay: SearchDisplay
        get() = when {
            !focused && query.text.isEmpty() -> SearchDisplay.Categories
            focused && query.text.isEmpty() -> SearchDisplay.Suggestions
            searchResults.isEmpty() -> SearchDisplay.NoResults
            else -> SearchDisplay.Results
        }
}

/*
 * Draws the shop screen's header as a full-width surface with a bold title above a search field.
 * The field's value and focus flag are read from and written back into the passed SearchState, so
 * that state object is shared with the caller, and one callback hands a string on to
 * onSearchClicked.
 */
package app.norsanor.shop.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.resources.R

@Composable
fun ShopScreenTopBar(searchState: SearchState, onSearchClicked: (String) -> Unit, modifier: Modifier = Modifier) {
    // Resolved here because stringResource is composable and the semantics lambda below cannot
    // call it.
    val testTagForSearchBar = stringResource(R.string.test_tags_shop_search_bar)
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = NorsaNorTheme.colors.navigationBackground,
        contentColor = MaterialTheme.colorScheme.onSurface,
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.shop),
                color = NorsaNorTheme.colors.navigationTitleText,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineMedium,
            )

            // Arguments are positional, so their order must match SearchTextField's parameters;
            // swapping the lambdas would swap which one clears focus and which sets it.
            SearchTextField(
                searchState.query,
                { searchState.query = it },
                { searchState.focused = false },
                { onSearchClicked(it) },
                { searchState.focused = it },
                stringResource(R.string.search),
                searchState.focused,
                Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .semantics {
                        testTag = testTagForSearchBar
                        // Keeps the tag for Compose test lookup only, not exposed as a view
                        // resource id.
                        testTagsAsResourceId = false
                    },
            )
        }
    }
}

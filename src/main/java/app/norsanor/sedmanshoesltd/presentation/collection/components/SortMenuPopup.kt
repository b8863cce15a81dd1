/*
 * Shows a sort-order picker in which a caller-supplied icon button opens a dropdown with one row
 * per given SortOption. Picking a row reports it through onSortSelected and then closes the menu.
 * Whether the menu is open is kept in remembered local state, so the caller supplies only the
 * current option to highlight.
 */
package app.norsanor.sedmanshoesltd.presentation.collection.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.norsanor.resources.R
import app.norsanor.storelabcore.filters.model.SortOption

/**
 * The caller owns the current selection: option is matched by equality against each row, and when
 * it is null no row is marked. The content lambda becomes the button's icon.
 */
@Composable
fun SortMenuPopup(
    sortOptions: List<SortOption>,
    onSortSelected: (SortOption) -> Unit,
    modifier: Modifier = Modifier,
    option: SortOption? = null,
    content: @Composable () -> Unit,
) {
    Box(modifier, contentAlignment = Alignment.TopStart) {
        // The menu starts closed, and remember keeps this flag across recompositions of this call
        // site.
        var sortPopupOpen by remember { mutableStateOf(false) }
        IconButton(onClick = { sortPopupOpen = true }, content = content)
        DropdownMenu(
            expanded = sortPopupOpen,
            onDismissRequest = { sortPopupOpen = false },
        ) {
            // Rows follow list order, so an empty list opens an empty menu and duplicate entries
            // give duplicate rows.
            sortOptions.forEach { sort ->
                DropdownMenuItem(onClick = {
                    onSortSelected(sort)
                    sortPopupOpen = false
                }) {
                    // This single flag drives both the check mark's visibility and the bold
                    // weight.
                    val selected = sort == option
                    // The check mark is always laid out but only visible for the selected option
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = stringResource(R.string.cd_check),
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .alpha(if (selected) 1f else 0f),
                        tint = Color.Black,
                    )
                    Text(
                        text = when (sort) {
                            // RECOMMENDED and MANUAL share one label, so the two cannot be told
                            // apart in the menu. Because the when has no else branch, the compiler
                            // requires every SortOption case to be handled here.
                            SortOption.RECOMMENDED, SortOption.MANUAL ->
                                stringResource(R.string.recommended)
                            SortOption.WHATS_NEW ->
                                stringResource(R.string.whats_new)
                            SortOption.BEST_SELLING ->
                                stringResource(R.string.best_selling)
                            SortOption.LOW_TO_HIGH ->
                                stringResource(R.string.price_low_to_high)
                            SortOption.HIGH_TO_LOW ->
                                stringResource(R.string.price_high_to_low)
                        },
                        color = Color.Black,
                        fontWeight = if (selected) FontWeight.Bold else null
                    )
                }
            }
        }
    }
}

/*
 * Renders one filter's header as an expandable card built from its label, option count and
 * expanded flag.
 */
package app.norsanor.sedmanshoesltd.presentation.collection.filters

import androidx.compose.runtime.Composable

import app.norsanor.domain.model.shopify.Filter

@Composable
fun FilterCardItem(
    filter: Filter,
    onCardArrowClick: (Int, Boolean) -> Unit,
    index: Int,
) {
        // The title is the label plus the option count, so Size with 4 options gives Size (4). The
        // callback sends the expanded flag read at this composition.
        ExpandableCard(
            title = "${filter.filterLabel} (" + "${filter.filterOptions.size})",
            onCardArrowClick = { onCardArrowClick(index, filter.isExpanded) },
            expanded = filter.isExpanded
        )
}

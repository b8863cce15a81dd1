package app.norsanor.sedmanshoesltd.presentation.collection.filters

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import app.norsanor.domain.model.shopify.Filter

class FilterCardItem(
    private val filter: Filter,
    private val onCardArrowClick: (Int, Boolean) -> Unit,
    private val index: Int,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The title shows the label and option count, e.g. "Size (4)" for four options. The click
        // reports the expanded state from before the click.
        ExpandableCard(
            title = "${filter.filterLabel} (" + "${filter.filterOptions.size})",
            onCardArrowClick = { onCardArrowClick(index, filter.isExpanded) },
            expanded = filter.isExpanded
        )
    }
}

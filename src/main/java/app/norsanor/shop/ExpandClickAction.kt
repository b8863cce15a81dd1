/*
 * Wraps an expand callback as a no-argument function that passes the bound index and the item's
 * expanded flag when invoked.
 */
package app.norsanor.shop

import app.norsanor.domain.model.norsanor.CollectionItem

internal class ExpandClickAction(private val onExpandClick: (Int, Boolean) -> Unit, private val index: Int,
                                private val collectionItem: CollectionItem
) : () -> Unit {
    override fun invoke() {
        onExpandClick.invoke(index, collectionItem.isExpanded)
    }
}

package app.norsanor.shop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.norsanor.domain.model.norsanor.CollectionItem

private class ShopCollectionRow(private val collectionItem: CollectionItem, private val onExpandClick: (Int, Boolean) -> Unit, private val index: Int, private val screenWidth : Int, private val openSubCollectionScreen: (CollectionItem) -> Unit, private val openCollection: (String, String) -> Unit) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun LazyItemScope.invoke() {
        // index tells onExpandClick which row was clicked.
        ExpandableHeading(title = collectionItem.title, onExpandClick = ExpandClickAction(onExpandClick, index, collectionItem), isExpanded = collectionItem.isExpanded)
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalArrangement = Arrangement.Top,
            maxItemsInEachRow = Int.MAX_VALUE
        ) {
            // The heading always shows; with null sub-collections the row stays empty.
            collectionItem.subCollections?.forEach { item ->
                ExpandableContent(
                    collection = item,
                    onCollectionClick = SubCollectionOpenAction(item, openSubCollectionScreen, openCollection),
                    screenWidth = screenWidth,
                    isParentExpanded = collectionItem.isExpanded
                )
            }
        }
    }
}

/*
 * Draws one top-level shop collection as a heading that toggles expansion, followed by a wrapping
 * row of its sub-collections. The heading's click is bound to this section's index and its current
 * expanded flag. Each child tile's visibility follows that same flag. A tile click goes through
 * SubCollectionOpenAction, which opens a nested sub-collection screen or the collection itself.
 */
package app.norsanor.shop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.norsanor.domain.model.norsanor.CollectionItem

@Composable
fun ShopContentSection(collectionItem: CollectionItem, onExpandClick: (Int, Boolean) -> Unit, index: Int, screenWidth : Int, openSubCollectionScreen: (CollectionItem) -> Unit, openCollection: (String, String) -> Unit) {
        ExpandableHeading(title = collectionItem.title, onExpandClick = ExpandClickAction(onExpandClick, index, collectionItem), expanded = collectionItem.isExpanded)
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalArrangement = Arrangement.Top,
            maxItemsInEachRow = Int.MAX_VALUE
        ) {
            // A null subCollections list leaves the row empty, while the heading still shows.
            collectionItem.subCollections?.forEach { item ->
                ExpandableContent(
                    collection = item,
                    onCollectionClick = SubCollectionOpenAction(item, openSubCollectionScreen, openCollection),
                    screenWidth = screenWidth,
                    visible = collectionItem.isExpanded
                )
            }
        }
}

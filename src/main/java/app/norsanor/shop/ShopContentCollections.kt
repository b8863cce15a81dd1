/*
 * Lays out the top-level collections as a padded, wrapping grid of tiles, and each tile opens its
 * collection through openCollection when clicked.
 */
package app.norsanor.shop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.norsanor.domain.model.norsanor.CollectionItem

@Composable
fun ShopContentHeader(topCollections: List<CollectionItem>, openCollection: (String, String) -> Unit, screenWidth : Int) {
        FlowRow(
            modifier = Modifier.padding(horizontal = 6.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalArrangement = Arrangement.Top,
            maxItemsInEachRow = Int.MAX_VALUE
        ) {
            topCollections.forEachIndexed { index, item ->
                // Collections explicitly marked with visible == 0 are hidden
                item.visible?.takeIf { it == 0 }?.run {
                    // Acts as a continue, skipping only this item. A null visible still shows the
                    // tile.
                    return@forEachIndexed
                }

                SubCollectionItem(
                    collectionItem = item,
                    onCollectionClick = openCollection,
                    screenWidth = (screenWidth / 2.24),
                    modifier = Modifier.padding(
                        start = 8.dp,
                        top = 12.dp
                    ),
                    testTag =  stringResource(id = app.norsanor.resources.R.string.test_tags_shop_collection_item_underscore) + index
                )
            }
        }
}

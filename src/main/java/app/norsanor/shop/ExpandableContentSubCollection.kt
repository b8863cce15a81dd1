/*
 * Renders one sub-collection as a tile whose width is screenWidth divided by 2.3, so 360 gives
 * about 156.5.
 */
package app.norsanor.shop

import androidx.compose.runtime.Composable
import app.norsanor.domain.model.norsanor.CollectionItem

@Composable
fun ExpandableContentBody(collection : CollectionItem, onCollectionClick : (collectionId : String, collectionName : String) -> Unit, screenWidth : Int) {
        SubCollectionItem(collection, onCollectionClick , (screenWidth / 2.3))
}

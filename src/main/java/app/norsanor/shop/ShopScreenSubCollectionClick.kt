package app.norsanor.shop

import app.norsanor.domain.model.norsanor.CollectionItem

/**
 * onClick for a sub-collection shortcut: opens that collection, using an empty id when it has none.
 */
fun subCollectionItemClick(onCollectionClick: (String, String) -> Unit, collectionItem: CollectionItem): () -> Unit = {
    onCollectionClick(collectionItem.id ?: "", collectionItem.title)
}

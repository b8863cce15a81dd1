package app.norsanor.shop

import app.norsanor.domain.model.norsanor.CollectionItem

internal class SubCollectionOpenAction(private val subItem: CollectionItem, private val openSubCollectionScreen: (CollectionItem) -> Unit, private val openCollection: (String, String) -> Unit) : (String, String) -> Unit {
    override fun invoke(collectionId: String, collectionName: String) {
        // Collections with nested sub-collections open their own screen instead of the product list
        subItem.subCollections.takeIf { !it.isNullOrEmpty() }?.run {
            // The Unit result is non-null, so the elvis branch never also runs after this call.
            openSubCollectionScreen.invoke(subItem)
        } ?: run {
            openCollection(collectionId, collectionName)
        }

    }
}

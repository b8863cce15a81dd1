/*
 * Pairs a collection's id with its display name for navigation.
 */
package app.norsanor.homepage.components

data class CollectionNavigation(
    val collectionId: String,
    val collectionName: String,
)

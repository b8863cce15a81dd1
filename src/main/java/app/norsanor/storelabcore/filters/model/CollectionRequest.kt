/*
 * Collection query inputs: an id and a handle, with sort defaulting to MANUAL and the cursor to
 * the string "0".
 */
package app.norsanor.storelabcore.filters.model

data class CollectionRequest(
  val collectionId: String,
  val collectionHandle: String,
  val sortBy: SortOption = SortOption.MANUAL,
  val nextCursor: String = "0"
)

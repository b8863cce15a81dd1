/*
 * Search query inputs; sort defaults to RECOMMENDED, unlike CollectionRequest's MANUAL, and the
 * cursor to "0".
 */
package app.norsanor.storelabcore.filters.model

data class SearchRequest(
  val searchQuery: String,
  val sortBy: SortOption = SortOption.RECOMMENDED,
  val nextCursor: String = "0"
)

/*
 * Result of one filter query: the filters, product ids, next and current cursors, whether another
 * page exists, and an error that may be null.
 */
package app.norsanor.storelabcore.filters.model

data class FiltersResult(
  val filters: List<Filters>,
  val productIds: List<String>,
  val hasNextPage: Boolean,
  val nextCursor: String,
  val currentCursor: String,
  val error: Throwable?
)

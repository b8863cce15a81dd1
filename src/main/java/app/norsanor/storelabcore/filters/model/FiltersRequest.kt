/*
 * A filter, given by its id, paired with a list of option strings for it.
 */
package app.norsanor.storelabcore.filters.model

data class FiltersRequest(
  val filterId: String,
  val filterOptions: List<String>
)

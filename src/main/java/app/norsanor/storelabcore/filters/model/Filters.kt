/*
 * One filter with an id, a label and its options; each Option has a label, a value and a count,
 * and from/to bounds that may be null.
 */
package app.norsanor.storelabcore.filters.model

data class Filters(
  val filterId: String,
  val filterLabel: String,
  val filterOptions: List<Option>,
  val filterOptionsType: FilterOptionsType = FilterOptionsType.SLIDER
) {
  data class Option(
    val optionLabel: String,
    val optionValue: String,
    val optionCount: Int,
    val from: Float?,
    val to: Float?
  )
}

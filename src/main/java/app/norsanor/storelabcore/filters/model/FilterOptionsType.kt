/*
 * Two kinds of filter option; Filters takes SLIDER unless another is passed.
 */
package app.norsanor.storelabcore.filters.model

enum class FilterOptionsType {
  SELECT, SLIDER
}

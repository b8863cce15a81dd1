/*
 * Fixed set of five filter type constants; declaration order gives their ordinals 0 to 4.
 */
package app.norsanor.storelabcore.filters.model

enum class FiltersType {
  NORSANOR, SEARCHANISE, BOOST, SMART, SHOPIFY
}

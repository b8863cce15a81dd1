/*
 * Six sort orders shared by SearchRequest and CollectionRequest, which each default to a different
 * one.
 */
package app.norsanor.storelabcore.filters.model

enum class SortOption {
  RECOMMENDED, WHATS_NEW, BEST_SELLING, LOW_TO_HIGH, HIGH_TO_LOW, MANUAL
}

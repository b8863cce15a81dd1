/*
 * Maps SortOption values to the sort keys used by collection queries and by search queries.
 */
package app.norsanor.storelabcore.shopify.util

import app.norsanor.storelabcore.filters.model.SortOption
import app.norsanor.storelabcore.type.ProductCollectionSortKeys
import app.norsanor.storelabcore.type.SearchSortKeys

/**
 * There is no else branch, so a new SortOption constant fails to compile here until it is mapped.
 */
fun SortOption.toProductCollectionSortKeys() = when(this) {
        SortOption.MANUAL, SortOption.RECOMMENDED   ->  ProductCollectionSortKeys.COLLECTION_DEFAULT
        SortOption.WHATS_NEW                        ->  ProductCollectionSortKeys.CREATED
        SortOption.BEST_SELLING                     ->  ProductCollectionSortKeys.BEST_SELLING
        // Both price options map to PRICE, so the key alone does not tell ascending from
        // descending.
        SortOption.HIGH_TO_LOW                      ->  ProductCollectionSortKeys.PRICE
        SortOption.LOW_TO_HIGH                      ->  ProductCollectionSortKeys.PRICE
    }

fun SortOption.toSearchSortKeys() = when(this) {
    SortOption.HIGH_TO_LOW -> SearchSortKeys.PRICE
    // Every other option falls back to RELEVANCE, including WHATS_NEW and BEST_SELLING.
    SortOption.LOW_TO_HIGH -> SearchSortKeys.PRICE
    else -> SearchSortKeys.RELEVANCE
}

/*
 * Converts Searchanise facet and item data into the app's filter models and product ids. Each
 * facet becomes one Filters entry, kept in the same order.
 */
package app.norsanor.storelabcore.filters.searchanise

import app.norsanor.storelabcore.filters.model.FilterOptionsType
import app.norsanor.storelabcore.filters.model.Filters

fun List<SearchaniseCollectionDto.Facet>.toFilters(): List<Filters> {
    return map { facet ->
        if (facet.type == "select") {
            Filters(
                filterId = facet.attribute,
                filterLabel = facet.title,
                filterOptions = facet.buckets.map { bucket ->
                    Filters.Option(
                        optionLabel = bucket.value,
                        optionValue = bucket.value,
                        optionCount = bucket.count,
                        from = null,
                        to = null
                    )
                },
                filterOptionsType = FilterOptionsType.SELECT
            )
        } else {
            Filters(
                filterId = facet.attribute,
                filterLabel = facet.title,
                filterOptions = facet.buckets.map { bucket ->
                    Filters.Option(
                        optionLabel = bucket.title ?: "",
                        optionValue = bucket.value,
                        optionCount = bucket.count,
                        from = bucket.from?.toFloatOrNull(),
                        to = bucket.to?.toFloatOrNull()
                    )
                },
                filterOptionsType = FilterOptionsType.SLIDER
            )
        }
    }
}

fun List<SearchaniseCollectionDto.Item>.toProductIds(): List<String> =
    map { "gid://shopify/Product/${it.productId}" }

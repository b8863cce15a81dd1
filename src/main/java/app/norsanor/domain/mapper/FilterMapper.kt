/*
 * Copies library Filters into the domain Filter field by field, with no change to options or type.
 */
package app.norsanor.domain.mapper

import app.norsanor.domain.model.shopify.Filter
import app.norsanor.storelabcore.filters.model.Filters

fun Filters.toFilter(): Filter {
    return Filter(
        filterId = filterId,
        filterLabel = filterLabel,
        filterOptions = filterOptions,
        filterOptionsType = filterOptionsType
    )
}

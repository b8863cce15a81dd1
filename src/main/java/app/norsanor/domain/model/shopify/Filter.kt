/*
 * Groups a filter's id, label and options; the option type defaults to SLIDER and isExpanded
 * defaults to false.
 */
package app.norsanor.domain.model.shopify

import app.norsanor.storelabcore.filters.model.FilterOptionsType
import app.norsanor.storelabcore.filters.model.Filters

data class Filter(
    val filterId: String,
    val filterLabel: String,
    val filterOptions: List<Filters.Option>,
    val filterOptionsType: FilterOptionsType = FilterOptionsType.SLIDER,
    val isExpanded: Boolean = false
)

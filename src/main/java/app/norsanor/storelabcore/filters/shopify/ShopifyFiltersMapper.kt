/*
 * Converts the filter lists returned by the collection query and the search query into the app's
 * Filters model. Both functions apply identical logic to their own generated query type. Each
 * option's input is serialized to a string and parsed as JSON, and any "price" object in it
 * supplies the option's from and to bounds. PRICE_RANGE filters become sliders and all other
 * filter types become select lists.
 */
package app.norsanor.storelabcore.filters.shopify

import app.norsanor.storelabcore.FiltersForCollectionQuery
import app.norsanor.storelabcore.FiltersForSearchQuery
import app.norsanor.storelabcore.filters.model.FilterOptionsType
import app.norsanor.storelabcore.filters.model.Filters
import app.norsanor.storelabcore.type.FilterType
import app.norsanor.storelabcore.util.getJsonValue
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

/**
 * Maps collection-query filters one to one, and the filter type's enum name becomes filterId.
 */
fun List<FiltersForCollectionQuery.Filter>.toFilters(): List<Filters>
{
    return this.map { filter ->
        val filterOptions = filter.values.map { option ->
            val rangeData = Json.parseToJsonElement(option.input.toString()).jsonObject["price"]
            // For an input such as {"tag":"sale"} there is no price key, so rangeData is null and
            // from and to stay null. An input that isn't a JSON object makes parsing throw, which
            // aborts the whole mapping.
            val minValue = rangeData?.getJsonValue("min")?.toFloat()
            val maxValue = rangeData?.getJsonValue("max")?.toFloat()
            // optionValue keeps the full serialized input string, not just the label.
            Filters.Option(
                optionLabel = option.label,
                optionValue = option.input.toString(),
                optionCount = option.count,
                from = minValue,
                to =  maxValue
            )
        }
        // Only PRICE_RANGE is shown as a slider, and every other filter type falls through to
        // SELECT.
        if (filter.type == FilterType.PRICE_RANGE)
        {
            return@map Filters(
                filterId = filter.type.name,
                filterLabel = filter.label,
                filterOptions = filterOptions,
                filterOptionsType = FilterOptionsType.SLIDER
            )
        }
        else
        {
            return@map Filters(
                filterId = filter.type.name,
                filterLabel = filter.label,
                filterOptions = filterOptions,
                filterOptionsType = FilterOptionsType.SELECT
            )
        }
    }
}

/**
 * Same mapping as toFilters, applied to the search query's productFilters.
 */
fun List<FiltersForSearchQuery.ProductFilter>.toProductFilters(): List<Filters>
{
    return this.map { filter ->
        val filterOptions = filter.values.map { option ->
            val rangeData = Json.parseToJsonElement(option.input.toString()).jsonObject["price"]
            // Bounds come only from a "price" object in the input, and without one both stay null.
            val minValue = rangeData?.getJsonValue("min")?.toFloat()
            val maxValue = rangeData?.getJsonValue("max")?.toFloat()
            Filters.Option(
                optionLabel = option.label,
                optionValue = option.input.toString(),
                optionCount = option.count,
                from = minValue,
                to =  maxValue
            )
        }
        // As in the collection mapping, PRICE_RANGE becomes SLIDER and everything else becomes
        // SELECT.
        if (filter.type == FilterType.PRICE_RANGE)
        {
            return@map Filters(
                filterId = filter.type.name,
                filterLabel = filter.label,
                filterOptions = filterOptions,
                filterOptionsType = FilterOptionsType.SLIDER
            )
        }
        else
        {
            return@map Filters(
                filterId = filter.type.name,
                filterLabel = filter.label,
                filterOptions = filterOptions,
                filterOptionsType = FilterOptionsType.SELECT
            )
        }
    }
}

/*
 * Builds ProductFilter query inputs from filter requests. Requests with filterId "LIST" or
 * "BOOLEAN" go to getProductFilter, which decodes each option as a JSON object. Every other
 * request is parsed as "min:max" price ranges. Results are concatenated in request order.
 */
package app.norsanor.storelabcore.shopify.util

import app.norsanor.storelabcore.filters.model.FiltersRequest
import app.norsanor.storelabcore.type.PriceRangeFilter
import app.norsanor.storelabcore.type.ProductFilter
import app.norsanor.storelabcore.type.VariantOptionFilter
import app.norsanor.storelabcore.util.getJsonValue

import com.apollographql.apollo3.api.Optional

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * "LIST" and "BOOLEAN" options are JSON inputs; other ids are read as price ranges. Each request
 * can yield several filters, flattened into one list.
 */
fun List<FiltersRequest>.toProductFilters(): List<ProductFilter> {
    // A request with an empty filterOptions list contributes nothing, so the result can be shorter
    // than the request list.
    return this.map { filtersRequest ->
        if (filtersRequest.filterId == "LIST" || filtersRequest.filterId == "BOOLEAN") {
            getProductFilter(filtersRequest.filterOptions)
        } else {
            // Price options are encoded as "min:max"
            filtersRequest.filterOptions.map { item ->
                val from = item.substringBefore(":").toDouble()
                val to = item.substringAfter(":").toDouble()
                ProductFilter(
                    price = Optional.Present(
                        PriceRangeFilter(
                            min = Optional.Present(from),
                            max = Optional.Present(to)
                        )
                    )
                )
            }
        }
    }.flatten()
}

private fun getProductFilter(filterOptions: List<String>): List<ProductFilter> {
    val filters = mutableListOf<ProductFilter>()
    for (filterOption in filterOptions) {
        // Malformed JSON throws here, and jsonObject throws if the option is not an object; either
        // failure aborts the whole conversion.
        val element = Json.decodeFromString<JsonElement>(filterOption)
        // Each option is a JSON object whose first key names the filter type
        val filterKey = element.jsonObject.keys.firstOrNull()
        // Any keys after the first are ignored. An unknown key or an empty object still adds an
        // empty ProductFilter.
        val productFilter = when (filterKey) {
            "available" -> {
                // toBoolean is true only for "true" in any letter case; anything else, or a
                // missing value, gives false.
                ProductFilter(
                    available = Optional.Present(element.jsonObject[filterKey]?.jsonPrimitive?.content.toBoolean())
                )
            }
            "variantOption" -> {
                // A missing name or value becomes an empty string instead of failing.
                val name = element.jsonObject[filterKey]?.getJsonValue("name") ?: ""
                val value = element.jsonObject[filterKey]?.getJsonValue("value") ?: ""
                ProductFilter(
                    variantOption = Optional.Present(
                        VariantOptionFilter(
                            name = name,
                            value = value
                        )
                    )
                )
            }
            "productType" -> {
                ProductFilter(
                    productType = Optional.Present(element.jsonObject[filterKey]?.jsonPrimitive?.content)
                )
            }
            "tag" -> {
                ProductFilter(
                    tag = Optional.Present(element.jsonObject[filterKey]?.jsonPrimitive?.content)
                )
            }
            "productVendor" -> {
                ProductFilter(
                    productVendor = Optional.Present(element.jsonObject[filterKey]?.jsonPrimitive?.content)
                )
            }
            else -> ProductFilter()
        }
        filters.add(productFilter)
    }
    return filters
}

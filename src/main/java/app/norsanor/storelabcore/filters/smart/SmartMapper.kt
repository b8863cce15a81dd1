/*
 * Converts smart filter and product responses into the shared filter model and into Shopify
 * product ID strings.
 */
package app.norsanor.storelabcore.filters.smart

import app.norsanor.storelabcore.filters.model.FilterOptionsType
import app.norsanor.storelabcore.filters.model.Filters
import app.norsanor.storelabcore.util.DoubleOrString

internal fun List<SmartDto.Filter>.toFilters(): List<Filters> {
    return this.map { filterDto ->
        val options: List<Filters.Option> = (filterDto.values?.data ?: emptyList()).map {
            Filters.Option(
                optionLabel = it.label ?: "",
                optionValue = when (it.value) {
                    is DoubleOrString.DoubleValue -> it.value.value.toString()
                    is DoubleOrString.StringValue -> it.value.value
                    else -> ""
                },
                optionCount = it.count ?: 0,
                from = filterDto.ranges?.min,
                to = filterDto.ranges?.max,
            )
        }

        Filters(
            filterId = filterDto.id.toString(),
            filterLabel = filterDto.label,
            filterOptions = options,
            filterOptionsType = if (filterDto.style == "Slider") FilterOptionsType.SLIDER else FilterOptionsType.SELECT
        )
    }
}

internal fun List<SmartDto.Product>.toProductIds(): List<String>{
    return this.map { "gid://shopify/Product/${it.productId}" }
}

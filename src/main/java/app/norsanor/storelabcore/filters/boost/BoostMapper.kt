package app.norsanor.storelabcore.filters.boost

import app.norsanor.storelabcore.filters.model.FilterOptionsType
import app.norsanor.storelabcore.filters.model.Filters

/**
 * One filter per option block, keyed by its filterOptionId (the "<filterId>[]" request
 * parameter). A "range" block becomes a slider whose options carry their min and max.
 */
internal fun toFilters(filter: BoostDto.Filter): List<Filters> =
    filter.options.map { option ->
        Filters(
            filterId = option.filterOptionId,
            filterLabel = option.label,
            filterOptions = option.values?.data.orEmpty().map { value ->
                Filters.Option(
                    optionLabel = value.key ?: "",
                    optionValue = value.key ?: "",
                    optionCount = value.docCount ?: 0,
                    from = value.min,
                    to = value.max
                )
            },
            filterOptionsType = if (option.displayType == "range") FilterOptionsType.SLIDER else FilterOptionsType.SELECT
        )
    }

internal fun toProductIds(dto: BoostDto): List<String> =
    dto.products.map { "gid://shopify/Product/${it.productId}" }

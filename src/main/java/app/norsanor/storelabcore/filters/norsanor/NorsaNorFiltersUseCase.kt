/*
 * Turns client filter settings and a product list into counted filter options, and later selects
 * the products that match the chosen options. The public buildFilters checks every product against
 * every configured filter and pulls out values by category. It passes each value to the private
 * overload, which adds it to one shared mutable list keyed by category. getFilteredProducts and
 * filterProduct apply a request back to the products, adding back the tag prefix that was stripped
 * while building.
 */
package app.norsanor.storelabcore.filters.norsanor

import app.norsanor.storelabcore.filters.model.FilterOptionsType
import app.norsanor.storelabcore.filters.model.Filters
import app.norsanor.storelabcore.filters.model.FiltersRequest

/**
 * A null product list, null client settings or an empty filter list give an empty result, and
 * categories other than the five handled here add nothing.
 */
internal fun buildFilters(shopifyProducts: SLProductsDto?, clientFilters: ClientFiltersDto?): List<Filters> {
    val filters = mutableListOf<Filters>()

    shopifyProducts
        ?.data
        ?.forEach { product ->
            clientFilters?.appSettings?.filters?.forEach { filter ->
                when (filter.category) {
                    "collection" -> product.collections.forEach { buildFilters(it, filter, filters) }
                    "productType" -> buildFilters(product.productType, filter, filters)
                    "vendor" -> buildFilters(product.vendor, filter, filters)
                    "tag" -> {
                        // Keeps tags that contain the prefix (or all tags when it is null or
                        // empty) and strips every occurrence of it, so with prefix "style_" the
                        // tag "style_boho" is counted as "boho".
                        product.tags
                            .filter { tag -> filter.prefix.isNullOrEmpty() || tag.contains(filter.prefix) }
                            .forEach { tag ->
                                buildFilters(tag.replace(filter.prefix ?: "", ""), filter, filters)
                            }
                    }
                    "color", "size" -> {
                        // Every value of each matching option is counted, so a product with sizes
                        // S, M and L adds one to each of the three.
                        product
                            .options
                            .filter { it.name.isOptionOf(filter.category) }
                            .forEach { option -> option.values.forEach { value -> buildFilters(value, filter, filters) } }
                    }
                }
            }
        }

    return filters
}

private fun buildFilters(value: String, clientFilter: ClientFiltersDto.AppSettings.Filters, filters: MutableList<Filters>) {

    // Filter out values that are not in the manual values list.
    val filteredValue = when {
        (clientFilter.manualValues?.contains(value) == true) || (clientFilter.manualValues == null) -> value
        else -> return
    }

    // Filter out values that are in the excluded values list.
    val excludedFilterValue = when {
        (clientFilter.excludedValues?.contains(value) == true) -> return
        else -> value
    }

    // Entries are keyed only by category, so two settings with the same category share one entry,
    // and its label becomes that of the last setting processed.
    val filter = filters.find { it.filterId == clientFilter.category }

    val filterToAdd: Filters = if (filter != null) {
        val filterOption = filter.filterOptions.find { it.optionLabel == filteredValue }
        // The option list is rebuilt rather than changed in place, and an incremented option moves
        // to the end, so a value seen twice gets count 2 but sits after any options added since.
        val options = filter.filterOptions.toMutableList().apply {
            if (filterOption != null) {
                remove(filterOption)
                add(filterOption.copy(optionCount = filterOption.optionCount + 1))
            } else {
                add(Filters.Option(filteredValue, excludedFilterValue, 1, null, null))
            }
        }
        Filters(
            filterId = clientFilter.category,
            filterLabel = clientFilter.label,
            filterOptions = options,
            filterOptionsType = FilterOptionsType.SELECT
        )
    } else {
        Filters(
            filterId = clientFilter.category,
            filterLabel = clientFilter.label,
            filterOptions = listOf(Filters.Option(filteredValue, excludedFilterValue, 1, null, null)),
            filterOptionsType = FilterOptionsType.SELECT
        )
    }

    // Removing the old entry and adding the new one moves the category to the end, so the order of
    // categories follows their latest update, not their first appearance.
    filters.let {
        filter?.let { filter -> it.remove(filter) }
        it.add(filterToAdd)
    }
}

/**
 * A product is kept when any request matches it, and within a request any option may match, so an
 * empty request list returns no products.
 */
internal fun getFilteredProducts(filtersRequest: List<FiltersRequest>, products: List<SLProductsDto.Data>, clientFilter: ClientFiltersDto?): List<String> {

    // Only the prefix of the first tag setting is used, and a missing prefix becomes an empty
    // string.
    val fallbackPrefix = clientFilter?.appSettings?.filters?.find { it.category == "tag" }?.prefix ?: ""

    val filteredProducts = products
        .filter { product ->
            filtersRequest.any { filter ->
                filterProduct(filter, product, fallbackPrefix)
            }
        }
    return filteredProducts.map { it.productId }
}

private fun filterProduct(request: FiltersRequest, product: SLProductsDto.Data, fallbackPrefix: String): Boolean {
  return when(request.filterId) {
        "collection" -> product.collections.any { request.filterOptions.any { option -> option == it } }
        "productType" -> request.filterOptions.any { it == product.productType }
        "vendor" -> request.filterOptions.any { it == product.vendor }
        "tag" -> product.tags.any { productTag -> request.filterOptions.any { productTag == fallbackPrefix + it } }
        "color", "size" -> product.options.any {
            it.name.isOptionOf(request.filterId) &&
                it.values.any { value -> request.filterOptions.any { option -> option == value } }
        }
        else -> false
    }
}

/**
 * An option belongs to a "color" or "size" category when their names match case-insensitively;
 * "color" also matches an option named exactly "Colour".
 */
private fun String.isOptionOf(category: String): Boolean =
    lowercase() == category.lowercase() || (category.lowercase() == "color" && this == "Colour")

internal fun List<SLProductsDto.Data>.toProductsIds(): List<String> {
    return this.map { it.productId }
}

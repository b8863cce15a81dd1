/*
 * Renders the expandable body for one filter. It pairs the filter with the option at the same
 * index and passes through that filter's current selections and the callbacks.
 */
package app.norsanor.sedmanshoesltd.presentation.collection.filters

import androidx.compose.runtime.Composable

import app.norsanor.domain.model.shopify.Filter
import app.norsanor.storelabcore.filters.model.FilterOptionsType
import app.norsanor.storelabcore.filters.model.Filters

import kotlin.ranges.ClosedFloatingPointRange

@Composable
fun FilterOptionItem(
    items: List<Filters.Option>,
    filter: Filter,
    selectedFilters: Map<String, Set<String>>,
    filterSelected: (Boolean, String, String) -> Unit,
    sliderValueChanged: (String, ClosedFloatingPointRange<Float>) -> Unit,
    currencySymbol: String,
    index: Int
) {
        // Uses the filter's index to pick from items, so items needs at least index + 1 entries or
        // this throws IndexOutOfBoundsException.
        val filterSetItem = items[index]
        val filterOptionsType: FilterOptionsType = filter.filterOptionsType
        // Selections are looked up by filterId, and a filter with no entry gets an empty set
        // rather than null.
        ExpandableContent(
            filterId = filter.filterId,
            filterOptionsType = filterOptionsType,
            filterItem = filterSetItem,
            selectedFilters = selectedFilters.getOrDefault(filter.filterId, emptySet()),
            selected = filterSelected,
            sliderValueChanged = sliderValueChanged,
            currencySymbol = currencySymbol,
            isExpanded = filter.isExpanded,
        )
}

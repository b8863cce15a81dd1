/*
 * Draws the filter list: a card per filter that expands to show its options, each option either a
 * check box or a price range slider. The stateful FilterScreen collects the filter list, the
 * chosen values per filter id and the currency symbol from the view model, and wraps the view
 * model in action objects. The stateless overload only lays these out. Check boxes and sliders are
 * reseeded from selectedFilters, so they follow the shared selection.
 */
package app.norsanor.sedmanshoesltd.presentation.collection.filters

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Checkbox
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.RangeSlider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.shopify.Filter
import app.norsanor.resources.R
import app.norsanor.storelabcore.filters.model.FilterOptionsType
import app.norsanor.storelabcore.filters.model.Filters

/**
 * The filters of a collection or a search (ids from the route, read by [FilterViewModel]). Choices
 * go straight into the shared FiltersUseCase, which the collection grid listens to.
 */
@Composable
fun FilterScreen(
    navigateUp: () -> Unit,
    viewModel: FilterViewModel = hiltViewModel(),
) {
    val filters by viewModel.filters.collectAsStateWithLifecycle()
    val selectedFilters by viewModel.filtersUseCase.selectedFilters.collectAsStateWithLifecycle()
    val currencySymbol by viewModel.currencySymbol.collectAsStateWithLifecycle()
    FilterScreen(
        filters,
        selectedFilters,
        currencySymbol,
        navigateUp,
        ExpandClickAction(viewModel),
        FilterSelectedAction(viewModel),
        SliderChangeAction(viewModel),
        ClearFiltersAction(viewModel),
    )
}

@Composable
fun FilterScreen(
    filters: List<Filter>,
    selectedFilters: Map<String, Set<String>>,
    currencySymbol: String,
    navigateUp: () -> Unit,
    onCardArrowClick: (Int, Boolean) -> Unit,
    filterSelected: (Boolean, String, String) -> Unit,
    sliderValueChanged: (String, ClosedFloatingPointRange<Float>) -> Unit,
    clearFilters: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = filterTitle,
                navigationIcon = { IconButton(onClick = navigateUp, content = closeFilterIcon) },
                actions = { TextButton(onClick = clearFilters, content = clearAllLabel) },
                backgroundColor = NorsaNorTheme.colors.navigationBackground,
            )
        },
    ) { innerPadding ->
        LazyColumn(Modifier.padding(innerPadding)) {
            // Each filter adds its heading card, one row per option and a divider, in that order.
            // For example, two filters with 3 and 4 options give 2 + 7 + 2 = 11 rows.
            filters.forEachIndexed { index, filter ->
                // Keyed by position: a provider may give several filters one id (Shopify's are by type).
                item(key = index) { FilterCardItem(filter, onCardArrowClick, index) }
                // Option keys are prefixed with the filter's position, so value "red" in the third
                // filter becomes "2/red". The same value under two filters stays distinct, and
                // these String keys can't clash with the Int keys of the headings.
                items(
                    count = filter.filterOptions.size,
                    key = ItemKeyAt({ option -> "$index/" + option.optionValue }, filter.filterOptions),
                    contentType = ItemContentTypeAt(NullContentType, filter.filterOptions),
                ) { optionIndex ->
                    FilterOptionItem(
                        filter.filterOptions, filter, selectedFilters, filterSelected,
                        sliderValueChanged, currencySymbol, optionIndex,
                    )
                }
                item(content = filterOptionDivider)
            }
        }
    }
}

/**
 * A filter's heading; the arrow turns down while its options show.
 */
@Composable
fun ExpandableCard(
    title: String,
    onCardArrowClick: () -> Unit,
    expanded: Boolean,
) {
    // Whenever expanded flips, the arrow animates between 0 and 90 degrees using
    // arrowRotationDegreeSpec instead of jumping.
    val transition = updateTransition(expanded, label = "filterCard")
    val arrowRotationDegree by transition.animateFloat(
        transitionSpec = arrowRotationDegreeSpec,
        label = "arrowRotation",
    ) { if (it) 90f else 0f }
    // The whole row is the click target, and the icon has no content description, so accessibility
    // services announce only the title.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onCardArrowClick)
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, Modifier.weight(1f))
        Icon(Icons.Default.ChevronRight, contentDescription = null, modifier = Modifier.rotate(arrowRotationDegree))
    }
}

/**
 * One option of a filter, shown while the filter is expanded: a check box for SELECT, a price
 * range slider (with a reset) for SLIDER.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ExpandableContent(
    filterId: String,
    filterOptionsType: FilterOptionsType,
    filterItem: Filters.Option,
    selectedFilters: Set<String>,
    selected: (Boolean, String, String) -> Unit,
    sliderValueChanged: (String, ClosedFloatingPointRange<Float>) -> Unit,
    currencySymbol: String,
    isExpanded: Boolean,
) {
    // While collapsed, the item stays in the list but its content takes no space.
    AnimatedVisibility(visible = isExpanded) {
        when (filterOptionsType) {
            FilterOptionsType.SELECT -> {
                // Local state seeded from the shared set and handed to OptionToggle. Keying
                // remember on selectedFilters discards and reseeds it whenever a new set arrives,
                // so the box follows the shared selection.
                val isSelected = remember(selectedFilters) { mutableStateOf(filterItem.optionValue in selectedFilters) }
                val toggle = OptionToggle(selected, isSelected, filterId, filterItem)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = toggle)
                        .padding(horizontal = 20.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The box and the row run the same toggle, so tapping either has one effect.
                    Checkbox(checked = isSelected.value, onCheckedChange = { toggle() })
                    Text("${filterItem.optionLabel} (${filterItem.optionCount})")
                }
            }

            FilterOptionsType.SLIDER -> {
                // maxOf keeps the range ordered. From 50 with no "to" gives 50..50, no "from" with
                // a "to" of 200 gives 0..200, and from 80 to 30 gives 80..80 rather than a
                // reversed range.
                val bounds = (filterItem.from ?: 0f)..maxOf(filterItem.from ?: 0f, filterItem.to ?: 0f)
                // A chosen range is kept as "start:end"; with none the slider spans the bounds.
                val chosen = selectedFilters.firstOrNull()
                // The text must split into exactly two numbers. "20:80" gives 20..80, while "20",
                // "a:80" or "1:2:3" fall back to the full bounds.
                val initial = chosen?.split(":")?.mapNotNull { it.toFloatOrNull() }
                    ?.takeIf { it.size == 2 }?.let { it[0]..it[1] } ?: bounds
                // Keyed on chosen and bounds, so a new selection or new bounds resets the thumbs,
                // while drags only change this local value.
                var range by remember(chosen, bounds) { mutableStateOf(initial) }
                Column(Modifier.padding(horizontal = 20.dp)) {
                    // Values are cut to whole numbers for display, so 19.9 shows as 19.
                    Text(
                        stringResource(R.string.price_value, "$currencySymbol${range.start.toInt()} - $currencySymbol${range.endInclusive.toInt()}")
                    )
                    RangeSlider(
                        value = range,
                        onValueChange = { range = it },
                        valueRange = bounds,
                        onValueChangeFinished = { sliderValueChanged(filterId, range) },
                    )
                    // Reset appears only while a range is chosen, and it deselects that exact
                    // stored string for this filter.
                    if (chosen != null) {
                        TextButton(onClick = { selected(false, filterId, chosen) }, content = resetPriceFilterLabel)
                    }
                }
            }
        }
    }
}

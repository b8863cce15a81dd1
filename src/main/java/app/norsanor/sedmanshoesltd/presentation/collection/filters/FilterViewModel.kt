/*
 * Loads the filters available for a collection or search query and exposes them, along with the
 * store's currency symbol, as flows for the filter screen. The collection id and search query come
 * from the route arguments. Selections and slider ranges are handed to FiltersUseCase, which holds
 * the applied filters, while this class only tracks each filter's expanded state.
 */
package app.norsanor.sedmanshoesltd.presentation.collection.filters

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.model.shopify.Filter
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.sedmanshoesltd.domain.FiltersUseCase
import app.norsanor.sedmanshoesltd.domain.GetCollectionFilters
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.ranges.ClosedFloatingPointRange

@HiltViewModel
class FilterViewModel @Inject constructor(
    private val getCollectionFilters: GetCollectionFilters,
    val filtersUseCase: FiltersUseCase,
    savedStateHandle: SavedStateHandle,
    private val dataStoreManager: DataStoreManager,
    @IoDispatcher
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    private val collectionId = savedStateHandle.get<String>("collectionId")
    private val searchQuery = savedStateHandle.get<String>("searchQuery")
    val filters = MutableStateFlow(emptyList<Filter>())

    private val _currencySymbol = MutableStateFlow("")
    val currencySymbol: StateFlow<String> = _currencySymbol.asStateFlow()


    init {
        // Filters load first because collectLatest keeps suspending while the store's symbol flow
        // stays active, so nothing placed after it would run.
        viewModelScope.launch(ioDispatcher) {
            loadFilters()
            loadStoreCurrencySymbol()
        }
    }

    private suspend fun loadStoreCurrencySymbol() {
        dataStoreManager.getStoreCurrencySymbol().collectLatest { currencySymbol ->
            _currencySymbol.update { currencySymbol }
        }
    }

    /**
     * The default reads the selections held at call time; a null result becomes an empty list and
     * replaces any expanded state.
     */
    private suspend fun loadFilters(
        appliedFilters: Map<String, Set<String>> = filtersUseCase.selectedFilters.value
    ) {
        filters.value = getCollectionFilters(
            collectionId = collectionId,
            query = searchQuery,
            filters = appliedFilters
        ) ?: emptyList()
    }

    /**
     * isExpanded is the caller's current state for that row. With three filters, (1, false) gives
     * [false, true, false], and (1, true) collapses all three.
     */
    fun onExpandClick(index: Int, isExpanded: Boolean) {
        filters.update { filters ->
            filters.mapIndexed { collapseIndex, filter ->
                // If the clicked index matches the expanded index, toggle its value.
                if (index == collapseIndex) {
                    filter.copy(isExpanded = !isExpanded)
                } else {
                    // If it's a different index, collapse it (set to false).
                    filter.copy(isExpanded = false)
                }
            }
                .toMutableList()
        }
    }

    fun filterSelected(selected: Boolean, filterId: String, filterOption: String) {
        if (selected) {
            filtersUseCase.add(filterId, filterOption)
        } else {
            filtersUseCase.remove(filterId, filterOption)
        }
    }

    fun sliderValueChanged(filterId: String, range: ClosedFloatingPointRange<Float>) {
        // Example: the range 10f..50.5f is stored as "10.0:50.5".
        filtersUseCase.addSlider(filterId, "${range.start}:${range.endInclusive}")
    }

    /**
     * The filter list is not reloaded here; it is only collapsed.
     */
    fun clearFilters() {
        filtersUseCase.clear()

        filters.update { filters ->
            filters.map { filter ->
                filter.copy(isExpanded = false)
            }
        }
    }
}

/*
 * Loads shop collections and the stored search history into one ShopState flow that the screen
 * observes, and records and clears searches. On creation it starts three coroutines: a collections
 * fetch, a history collector that rewrites recentSearches, and a collector that maps the shared
 * loading counter into isLoading. Every write to _state goes through update or compareAndSet, so
 * writes from the IO and default dispatchers don't overwrite each other's fields.
 */
package app.norsanor.shop.components

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.norsanor.core.di.DefaultDispatcher
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.ObservableLoadingCounter
import app.norsanor.domain.UiMessageManager
import app.norsanor.domain.interactor.shop.GetCollections
import app.norsanor.domain.interactor.shop.UpdateSearchHistory
import app.norsanor.domain.model.norsanor.CollectionItem
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.shop.ShopState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val getCollections: GetCollections,
    private val updateSearchHistory: UpdateSearchHistory,
    private val dataStoreManager: DataStoreManager,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
) : ViewModel() {
    private val _state = MutableStateFlow(ShopState())
    val state: StateFlow<ShopState> = _state.asStateFlow()
    private val uiMessageManager = UiMessageManager()
    /**
     * Passed to the collections fetch; its count drives isLoading through the collector started in
     * init.
     */
    private val loadingState = ObservableLoadingCounter()

    init {
        getCollections()
        getSearchHistory()
        viewModelScope.launch(defaultDispatcher) {
            loadingState.observable.collectLatest { isLoading ->
                _state.update {
                    it.copy(isLoading = isLoading)
                }
            }
        }
    }

    internal fun getCollections() {
        viewModelScope.launch(ioDispatcher) {
            getCollections(
                counter = loadingState,
                uiMessageManager = uiMessageManager
            )?.let {
                // A null collections value leaves the current list in place rather than clearing
                // it.
                it.collections?.let { collections ->
                    _state.update { state ->
                        state.copy(
                            shopCollections = collections
                        )
                    }
                }
            }
        }
    }

    /**
     * Makes the tapped row the only one that can be open. The row at index gets the inverse of
     * isExpanded and every other row is collapsed. For example, index 1 with isExpanded false over
     * three rows gives false, true, false. An index outside the list collapses every row.
     */
    fun onExpandClick(index: Int, isExpanded: Boolean) {
        // Retry until the new state is swapped in atomically
        while (true) {
            val currentState = _state.value
            val currentCollections = currentState.shopCollections
            val collections = mutableListOf<CollectionItem>()
            with(currentCollections) {
                forEachIndexed { i, collection ->
                    if (index == i) {
                        collections.add(collection.copy(isExpanded = !isExpanded))
                    } else {
                        collections.add(collection.copy(isExpanded = false))
                    }
                }
            }
            val updatedState = currentState.copy(
                shopCollections = collections
            )
            // compareAndSet fails if another coroutine changed _state after currentState was read,
            // and the loop then rebuilds from the newer value.
            if (_state.compareAndSet(currentState, updatedState)) break
        }
    }

    internal fun getSearchHistory() {
        viewModelScope.launch(ioDispatcher) {
            // collectLatest keeps this coroutine running for the ViewModel's lifetime, so each new
            // value emitted by searchHistory replaces recentSearches.
            dataStoreManager.searchHistory.collectLatest { searchHistory ->
                _state.update {
                    it.copy(
                        recentSearches = searchHistory
                    )
                }
            }
        }
    }

    fun clearSearchHistory() {
        viewModelScope.launch(ioDispatcher) {
            dataStoreManager.setSearchHistory(emptySet())
        }
    }

    fun search(query: String) {
        viewModelScope.launch(ioDispatcher) {
            updateSearchHistory(query)
        }
    }
}

/*
 * Holds the filter selections for the current collection or search as a map from filter id to
 * chosen options, published through a StateFlow. Calling it with a new collection id or search
 * query clears every selection. Each change builds and assigns a new map, so the StateFlow sees a
 * value unequal to the last one and emits it.
 */
package app.norsanor.sedmanshoesltd.domain

import androidx.compose.runtime.mutableStateOf

import kotlinx.coroutines.flow.MutableStateFlow

class FiltersUseCase {

    val selectedFilters = MutableStateFlow<Map<String, Set<String>>>(emptyMap())
    private val collectionId = mutableStateOf("")
    private val searchQuery = mutableStateOf("")

    /**
     * The collection id is checked first. With "A" stored, invoke("A", "shoes") finds no
     * collection change and goes on to the query. With "B" stored, the same call switches to "A"
     * and clears, and the query is not stored. Null arguments are ignored.
     */
    operator fun invoke(collectionId: String?, searchQuery: String?) {
        if (collectionId != null && this.collectionId.value != collectionId) {
            this.collectionId.value = collectionId
            selectedFilters.value = emptyMap()
        } else if (searchQuery != null && this.searchQuery.value != searchQuery) {
            this.searchQuery.value = searchQuery
            selectedFilters.value = emptyMap()
        }
    }

    fun add(filterId: String, filterOption: String) {
        val updatedFilters = selectedFilters.value.toMutableMap()
        val currentFilters = updatedFilters.getOrDefault(filterId, emptySet()).toMutableSet()
        currentFilters.add(filterOption)
        updatedFilters[filterId] = currentFilters
        selectedFilters.value = updatedFilters
    }

    fun addSlider(filterId: String, range: String) {
        val updatedFilters = selectedFilters.value.toMutableMap()
        // A slider filter keeps one range string, replacing any earlier one.
        updatedFilters[filterId] = setOf(range)
        selectedFilters.value = updatedFilters
    }

    fun remove(filterId: String, filterOption: String) {
        val updatedFilters = selectedFilters.value.toMutableMap()
        val currentFilters = updatedFilters.getOrDefault(filterId, emptySet()).toMutableSet()
        // Removing an absent option changes nothing and emits nothing. Removing the last option
        // leaves an empty set under the key, so {size=[40]} becomes {size=[]}.
        if (currentFilters.contains(filterOption)) {
            currentFilters.remove(filterOption)
            updatedFilters[filterId] = currentFilters
            selectedFilters.value = updatedFilters
        }
    }

    fun clear() {
        selectedFilters.value = mutableMapOf()
    }
}

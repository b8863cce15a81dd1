/*
 * Fetches the filter definitions for a product listing, for either a collection or a search query,
 * and converts them to the app's Filter model. A collection id is first resolved through
 * GetCollection and kept in a field, so later calls on the same instance without an id still use
 * the last collection. The selected filter values become requests that go to the platform's
 * filters integration.
 */
package app.norsanor.sedmanshoesltd.domain

import app.norsanor.domain.mapper.toFilter
import app.norsanor.domain.model.shopify.Collection
import app.norsanor.domain.model.shopify.Filter
import app.norsanor.domain.utils.NorsaNorCoreInitializer
import app.norsanor.storelabcore.filters.model.CollectionRequest
import app.norsanor.storelabcore.filters.model.FiltersRequest
import app.norsanor.storelabcore.filters.model.SearchRequest
import javax.inject.Inject

class GetCollectionFilters @Inject constructor(
    private val norsaNorCore: NorsaNorCoreInitializer,
    private val getCollection: GetCollection
) {

    private var collection: Collection? = null

    suspend operator fun invoke(
        collectionId: String? = null,
        query: String? = null,
        filters: Map<String, Set<String>> = emptyMap()
    ): List<Filter>? {
        collectionId?.let {
            this.collection = getCollection(it)
        }

        // Each map entry becomes one request; for example "size" to {"40", "41"} gives filterId
        // "size" with options ["40", "41"], and an empty map gives an empty list.
        val filtersRequest = filters.map {
            FiltersRequest(filterId = it.key, filterOptions = it.value.toList())
        }

        // A collection takes precedence over a search query; no fallback to search once a collection is set
        val result = if (collection != null) {
            norsaNorCore.platform?.filtersIntegration?.collectionFiltersAndProducts(
                collectionRequest = CollectionRequest(
                    collectionId = collection!!.id,
                    collectionHandle = collection!!.handle
                ),
                filtersRequest = filtersRequest
            )
        } else query?.let {
            norsaNorCore.platform?.filtersIntegration?.searchFiltersAndProducts(
                searchRequest = SearchRequest(it),
                filtersRequest = filtersRequest
            )
        }

        // The result is null when the platform or its filters integration is missing, or when
        // neither a collection nor a query is available.
        return result?.filters?.map { it.toFilter() }

    }
}

/*
 * Builds a Paging 3 pager of products for a collection or a search query, with the requested sort
 * and filters. As in the filters use case, a collection id is resolved through GetCollection into
 * a field that later calls reuse when they pass no id. The pager's source factory uses the plain
 * Shopify source when the platform has no filters integration and the filters-aware source
 * otherwise. Only the filters-aware source receives the filter requests.
 */
package app.norsanor.sedmanshoesltd.domain

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.norsanor.domain.model.shopify.Collection
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.repository.ProductRepository
import app.norsanor.domain.utils.NorsaNorCoreInitializer
import app.norsanor.sedmanshoesltd.data.ShopifyCollectionProductsPagingSource
import app.norsanor.storelabcore.filters.model.FiltersRequest
import app.norsanor.storelabcore.filters.model.SortOption
import javax.inject.Inject

class GetCollectionProducts @Inject constructor(
    private val norsaNorCore: NorsaNorCoreInitializer,
    private val productRepository: ProductRepository,
    private val getCollection: GetCollection
) {

    /**
     * This field is only replaced when an id is passed, so it keeps the collection from the
     * previous call.
     */
    private var collection: Collection? = null

    suspend operator fun invoke(
        collectionId: String? = null,
        query: String? = null,
        sortBy: SortOption,
        filters: Map<String, Set<String>> = emptyMap()
    ): Pager<Int, Product> {
        collectionId?.let {
            this.collection = getCollection(it)
        }
        val filtersRequest = filters.map {
            FiltersRequest(filterId = it.key, filterOptions = it.value.toList())
        }

        // The first load asks for 20 items and each later page for 10. A new page loads once the
        // user is within 20 items of the loaded end. The factory lambda runs again on every
        // refresh, so it reads the integration and the collection field at that moment, not when
        // invoke ran.
        return Pager(
            PagingConfig(
                pageSize = 10,
                prefetchDistance = 20,
                initialLoadSize = 20
            ),
            pagingSourceFactory = {
                // Without a filters integration the plain Shopify source is used
                if (norsaNorCore.platform?.filtersIntegration == null) {
                    // Only the collection id reaches this source. With no collection it gets a
                    // null id and the query.
                    ShopifyCollectionProductsPagingSource(
                        productRepository = productRepository,
                        sortBy = sortBy,
                        collectionId = collection?.id,
                        query = query
                    )
                } else {
                    KmpCollectionProductsPagingSource(
                        repository = productRepository,
                        filtersIntegration = norsaNorCore.platform?.filtersIntegration,
                        collection = collection,
                        query = query,
                        sortBy = sortBy,
                        filterRequests = filtersRequest
                    )
                }
            }
        )
    }
}

/*
 * Pages product lists for either a search query or a collection. Each load asks the filters
 * integration for one page of product IDs, then turns those IDs into products through the
 * repository. The integer page key only counts loads. The real position is the cursor field, which
 * is shared across loads of this instance, so loads must run forward in order. A missing
 * integration or a missing result gives an empty, final page.
 */
package app.norsanor.sedmanshoesltd.domain

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.norsanor.domain.model.shopify.Collection
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.repository.ProductRepository
import app.norsanor.storelabcore.filters.FiltersIntegration
import app.norsanor.storelabcore.filters.model.CollectionRequest
import app.norsanor.storelabcore.filters.model.FiltersRequest
import app.norsanor.storelabcore.filters.model.SearchRequest
import app.norsanor.storelabcore.filters.model.SortOption

class KmpCollectionProductsPagingSource(
    private val repository: ProductRepository,
    private val filtersIntegration: FiltersIntegration?,
    private val collection: Collection? = null,
    private val query: String? = null,
    private val sortBy: SortOption,
    private val filterRequests: List<FiltersRequest>? = null,
) : PagingSource<Int, Product>() {
    /**
     * Holds the cursor from the last successful load. It is null before the first load and is sent
     * as "0" then. The key passed to load never resets it.
     */
    private var cursor: String? = null;
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Product> {
        // The first load has no key, so it starts at 1. The key only feeds nextKey and never
        // reaches the integration.
        val page = params.key ?: 1
        // The query is checked first, so a collection is ignored whenever a query is also set.
        val filtersResult = when {
            query != null -> {
                // Search products
                val searchRequest = SearchRequest(
                    searchQuery = query,
                    sortBy = sortBy,
                    nextCursor = cursor ?: "0"
                )
                filtersIntegration?.searchFiltersAndProducts(searchRequest, filterRequests)
            }

            collection != null -> {
                // Collection products
                val collectionRequest = CollectionRequest(
                    collectionId = collection.id,
                    collectionHandle = collection.handle,
                    sortBy = sortBy,
                    nextCursor = cursor ?: "0"
                )
                filtersIntegration?.collectionFiltersAndProducts(collectionRequest, filterRequests)
            }

            else -> null
        }
        // The repository is called only when the integration returned a result.
        val productResponse = filtersResult?.productIds?.let { repository.getProductsByIDs(it) }

        // A page with null keys stops further loads. The cursor is left unchanged here.
        if (filtersResult == null || productResponse == null) {
            return LoadResult.Page(
                data = emptyList(),
                prevKey = null,
                nextKey = null
            )
        }
        // Store the cursor before returning so the next load continues from where this one ended.
        cursor = filtersResult.nextCursor

        return LoadResult.Page(
            data = productResponse.products,
            prevKey = null,
            nextKey = if (filtersResult.hasNextPage) page + 1 else null
        )
    }

    /**
     * prevKey is always null in this source, so the nextKey - 1 branch decides the result: nextKey
     * 3 gives 2. An anchor on the last page has no keys, so the result is null and the refresh
     * starts at key 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Product>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                anchorPage.prevKey?.plus(1)
                    ?: anchorPage.nextKey?.minus(1)
            }
        }
    }
}

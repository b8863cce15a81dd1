package app.norsanor.sedmanshoesltd.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.repository.ProductRepository
import app.norsanor.storelabcore.filters.model.SortOption

/**
 * A collection's products (or a search's, when there is no collection) straight from Shopify, for
 * stores without a filters integration. A collection takes precedence over a query; with neither,
 * or when the fetch fails, loading yields one empty final page.
 */
class ShopifyCollectionProductsPagingSource(
    private val productRepository: ProductRepository,
    private val sortBy: SortOption,
    private val collectionId: String? = null,
    private val query: String? = null,
) : PagingSource<Int, Product>() {
    /**
     * Shopify's end cursor of the last page loaded; loads run in order, as in
     * KmpCollectionProductsPagingSource.
     */
    private var cursor: String? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Product> {
        val page = params.key ?: 1
        val result = if (collectionId != null || query != null) {
            productRepository.getCollectionProducts(collectionId, query, sortBy, cursor, params.loadSize)
        } else null
        if (result == null) {
            return LoadResult.Page(data = emptyList(), prevKey = null, nextKey = null)
        }
        // An empty cursor means there is no next page.
        cursor = result.cursor
        return LoadResult.Page(
            data = result.products,
            prevKey = null,
            nextKey = if (result.cursor.isNotEmpty()) page + 1 else null
        )
    }

    override fun getRefreshKey(state: PagingState<Int, Product>): Int? = null
}

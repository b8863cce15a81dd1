/*
 * Runs Shopify collection and search queries through a Shopify client built from the shop domain
 * and access token, and maps each response into a FiltersResult. Both request methods follow the
 * same path. They turn the request's cursor into a query cursor, decide whether the sort runs in
 * reverse, call the client, then collapse any missing response parts into empty defaults. The
 * error from the client is passed through unchanged.
 */
package app.norsanor.storelabcore.filters.shopify

import app.norsanor.storelabcore.filters.FiltersIntegration
import app.norsanor.storelabcore.filters.model.CollectionRequest
import app.norsanor.storelabcore.filters.model.FiltersRequest
import app.norsanor.storelabcore.filters.model.FiltersResult
import app.norsanor.storelabcore.filters.model.FiltersType
import app.norsanor.storelabcore.filters.model.SearchRequest
import app.norsanor.storelabcore.filters.model.SortOption
import app.norsanor.storelabcore.shopify.Shopify

class ShopifyFilters(shopDomain: String, accessToken: String): FiltersIntegration()
{
    /**
     * One client instance is created per ShopifyFilters and shared by both query methods.
     */
    private val shopify = Shopify(shopDomain, accessToken)

    override suspend fun collectionFiltersAndProducts(
        collectionRequest: CollectionRequest,
        filtersRequest: List<FiltersRequest>?
    ): FiltersResult
    {
        // A cursor of "0" means the first page
        val cursor = if (collectionRequest.nextCursor == "0") { null } else { collectionRequest.nextCursor }
        // The sort option is passed on as it is, and this flag only asks for descending order. For
        // collections, both HIGH_TO_LOW and WHATS_NEW are reversed.
        val shouldReverseSort = when (collectionRequest.sortBy)
        {
            SortOption.HIGH_TO_LOW, SortOption.WHATS_NEW -> true
            else -> false
        }

        val result = shopify.getFiltersForCollection(
            collectionRequest.collectionHandle,
            collectionRequest.sortBy,
            shouldReverseSort,
            cursor,
            filtersRequest
        )
        val data = result.data
        // With null data the result is empty lists, hasNextPage false and an empty nextCursor, so
        // a failed call still returns a usable page. currentCursor is always empty here.
        return FiltersResult(
            filters = data?.filters?.toFilters() ?: emptyList(),
            productIds = data?.nodes?.map { it.id } ?: emptyList(),
            hasNextPage = data?.pageInfo?.hasNextPage ?: false,
            nextCursor = data?.pageInfo?.endCursor ?: "",
            currentCursor = "",
            error = result.error
        )
    }

    override suspend fun searchFiltersAndProducts(
        searchRequest: SearchRequest,
        filtersRequest: List<FiltersRequest>?
    ): FiltersResult
    {
        // A cursor of "0" means the first page
        val cursor = if (searchRequest.nextCursor == "0") { null } else { searchRequest.nextCursor }
        // Unlike collections, search reverses only HIGH_TO_LOW, so WHATS_NEW is sent unreversed.
        val shouldReverseSort = when (searchRequest.sortBy)
        {
            SortOption.HIGH_TO_LOW -> true
            else -> false
        }

        val result = shopify.getFiltersForSearch(
            searchRequest.searchQuery,
            searchRequest.sortBy,
            shouldReverseSort,
            cursor,
            filtersRequest
        )
        val data = result.data
        // A node without an onProduct yields an empty-string id rather than being dropped, so
        // productIds keeps one entry per node.
        return FiltersResult(
            filters = data?.productFilters?.toProductFilters() ?: emptyList(),
            productIds = data?.nodes?.map { it.onProduct?.id ?: "" } ?: emptyList(),
            hasNextPage = data?.pageInfo?.hasNextPage ?: false,
            nextCursor = data?.pageInfo?.endCursor ?: "",
            currentCursor = "",
            error = result.error
        )
    }

    /**
     * Reports this integration as the SHOPIFY kind.
     */
    override val filtersType: FiltersType
        get() = FiltersType.SHOPIFY
}

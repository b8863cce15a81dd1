/*
 * Holds one Apollo client bound to a shop's Storefront GraphQL endpoint and turns app-level sort
 * and filter requests into the two filter queries. Each call builds a query, executes it once, and
 * packs the selected connection and the first GraphQL error into a ShopifyResult. Both fields are
 * set independently, so a result can carry data and an error together.
 */
package app.norsanor.storelabcore.shopify

import app.norsanor.storelabcore.FiltersForCollectionQuery
import app.norsanor.storelabcore.FiltersForSearchQuery
import app.norsanor.storelabcore.filters.model.FiltersRequest
import app.norsanor.storelabcore.filters.model.SortOption
import app.norsanor.storelabcore.shopify.util.LoggingApolloInterceptor
import app.norsanor.storelabcore.shopify.util.toProductCollectionSortKeys
import app.norsanor.storelabcore.shopify.util.toProductFilters
import app.norsanor.storelabcore.shopify.util.toSearchSortKeys
import app.norsanor.storelabcore.shopify.util.toThrowable
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.http.HttpHeader

class Shopify(shopDomain: String, storeFrontAccessToken: String) {

    /**
     * Built once per instance and shared by both queries; every request carries the access token
     * header and passes through the logging interceptor.
     */
    private val apolloClient = ApolloClient.Builder()
        .serverUrl("https://$shopDomain/api/2023-10/graphql.json")
        .httpHeaders(
            listOf(
                HttpHeader("X-Shopify-Storefront-Access-Token", storeFrontAccessToken)
            )
        ).addInterceptor(LoggingApolloInterceptor())
        .build()

    suspend fun getFiltersForCollection(
        handle: String,
        sortKey: SortOption,
        reverse: Boolean,
        cursor: String? = null,
        filtersRequest: List<FiltersRequest>?
    ): ShopifyResult<FiltersForCollectionQuery.Products> {
        // Optional.present wraps even a null cursor or filter list, so those variables are sent as
        // explicit nulls rather than left out.
        val query = FiltersForCollectionQuery(
            collectionHandle = handle,
            cursor = Optional.present(cursor),
            filters = Optional.present(filtersRequest?.toProductFilters()),
            sortKey = sortKey.toProductCollectionSortKeys(),
            reverse = Optional.present(reverse),
        )
        val apolloResponse = apolloClient.query(query).execute()
        // data goes through the nullable collection, so an unknown handle yields null data; only
        // the first error is converted.
        return ShopifyResult(
            data = apolloResponse.data?.collection?.products,
            error = apolloResponse.errors?.first()?.toThrowable()
        )
    }

    suspend fun getFiltersForSearch(
        handle: String,
        sortKey: SortOption,
        reverse: Boolean,
        cursor: String? = null,
        filtersRequest: List<FiltersRequest>?
    ): ShopifyResult<FiltersForSearchQuery.Search> {
        // handle is used as the free-text search query, and the sort option maps to search sort
        // keys instead of collection ones.
        val query = FiltersForSearchQuery(
            query = handle,
            sortKey = sortKey.toSearchSortKeys(),
            reverse = Optional.present(reverse),
            cursor = Optional.present(cursor),
            filters = Optional.present(filtersRequest?.toProductFilters())
        )
        val apolloResponse = apolloClient.query(query).execute()
        return ShopifyResult(
            data = apolloResponse.data?.search,
            error = apolloResponse.errors?.first()?.toThrowable()
        )
    }
}

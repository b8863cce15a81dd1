/*
 * Loads one page of products and the client's filter settings from the data service, and turns
 * them into a FiltersResult. The collection and search entry points differ only in the query
 * parameters they add. Both go through load, which makes two authenticated GETs in turn. load
 * turns any HTTP, network or parsing failure into a Throwable and still returns a result, with
 * empty product ids, when a request fails. The shared HttpClient attaches the constructor's token
 * as a bearer token.
 */
package app.norsanor.storelabcore.filters.norsanor

import app.norsanor.storelabcore.filters.FiltersIntegration
import app.norsanor.storelabcore.filters.model.CollectionRequest
import app.norsanor.storelabcore.filters.model.FiltersRequest
import app.norsanor.storelabcore.filters.model.FiltersResult
import app.norsanor.storelabcore.filters.model.FiltersType
import app.norsanor.storelabcore.filters.model.SearchRequest
import app.norsanor.storelabcore.norsanor.norsanor
import app.norsanor.storelabcore.util.ApiEnvironment
import app.norsanor.storelabcore.util.commonConfig
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.SerializationException

/**
 * Filters served by the data service itself: the client's filter settings come from
 * GET api/v1/clients/{clientId} (app_settings.filters), one page of products with their facets
 * from GET api/v1/clients/{clientId}/products?collection=<handle> or ?query=<text>, with sort and,
 * after the first page, after=<cursor>. Facets are counted on the page's products; selected
 * filters keep the products that match any of them.
 */
class NorsaNorFilters(
    engine: HttpClientEngine,
    token: String,
    private val environment: ApiEnvironment,
    private val clientId: String,
) : FiltersIntegration() {

    /**
     * One client is built per instance. commonConfig runs before Auth is installed, and every
     * request made through this client carries the bearer token.
     */
    private val client = HttpClient(engine) {
        commonConfig(this)
        install(Auth) {
            bearer {
                // The token is fixed for the life of the instance, and loadTokens always returns
                // it unchanged.
                loadTokens { BearerTokens(token, "") }
            }
        }
    }

    override val filtersType: FiltersType
        get() = FiltersType.NORSANOR

    /**
     * Collection page: the handle and the sort enum's name go on the products request, and
     * nextCursor picks the page.
     */
    override suspend fun collectionFiltersAndProducts(
        collectionRequest: CollectionRequest,
        filtersRequest: List<FiltersRequest>?
    ): FiltersResult = load(collectionRequest.nextCursor, filtersRequest) {
        parameter("collection", collectionRequest.collectionHandle)
        parameter("sort", collectionRequest.sortBy.name)
    }

    /**
     * Search page: same as the collection path, but the query text is sent as query instead of a
     * collection handle.
     */
    override suspend fun searchFiltersAndProducts(
        searchRequest: SearchRequest,
        filtersRequest: List<FiltersRequest>?
    ): FiltersResult = load(searchRequest.nextCursor, filtersRequest) {
        parameter("query", searchRequest.searchQuery)
        parameter("sort", searchRequest.sortBy.name)
    }

    /**
     * scope adds the caller's parameters to the products request only; the settings request is the
     * same on every call. cursor is echoed back as currentCursor.
     */
    private suspend fun load(
        cursor: String,
        filtersRequest: List<FiltersRequest>?,
        scope: HttpRequestBuilder.() -> Unit
    ): FiltersResult {
        // Both requests must succeed for the pair to be a success. A failure in either makes the
        // whole result a failure, so filters and product ids are both dropped.
        val result = try {
            // The client's settings are fetched again on every page load, before the products
            // request.
            val clientFilters = client.get { norsanor(environment, "api/v1/clients/$clientId") }.body<ClientFiltersDto>()
            val products = client.get {
                norsanor(environment, "api/v1/clients/$clientId/products")
                // For cursor "abc" the request carries collection or query, then sort, then
                // after=abc.
                scope()
                // Cursor "0" stands for the first page
                if (cursor != "0") parameter("after", cursor)
            }.body<SLProductsDto>()
            Result.success(clientFilters to products)
        } catch (e: ClientRequestException) {
            // The error body is read as text for the message, e.g. "404: <body>". If it cannot be
            // read, the message becomes "404: null".
            val body = try { e.response.body<String?>() } catch (se: SerializationException) { null }
            Result.failure(Throwable("${e.response.status.value}: $body"))
        } catch (e: ServerResponseException) {
            val body = try { e.response.body<String?>() } catch (se: SerializationException) { null }
            Result.failure(Throwable("${e.response.status.value}: $body"))
        } catch (e: IOException) {
            // Only the exception's message is carried into the new Throwable; the original is not
            // kept as its cause.
            Result.failure(Throwable("Network Error: ${e.message}"))
        } catch (e: SerializationException) {
            Result.failure(Throwable("Serialization Error: ${e.message}"))
        } catch (e: JsonConvertException) {
            Result.failure(Throwable("Json parse error: ${e.message}"))
        }

        // On failure both values are null. The code below turns that into an empty id list, no
        // next page and an empty next cursor.
        val clientFilters = result.getOrNull()?.first
        val products = result.getOrNull()?.second
        // With nothing selected every product of the page is shown.
        val productIds = if (filtersRequest.isNullOrEmpty()) {
            // A null filtersRequest and an empty list are treated the same way.
            products?.data?.toProductsIds()
        } else {
            // This branch runs only when the load succeeded, so clientFilters comes from the same
            // successful pair as the products.
            products?.data?.let { getFilteredProducts(filtersRequest, it, clientFilters) }
        }
        // error is non-null only on failure. nextCursor is the server's after value, or empty when
        // none is sent.
        return FiltersResult(
            filters = buildFilters(products, clientFilters),
            productIds = productIds.orEmpty(),
            hasNextPage = products?.hasNext ?: false,
            nextCursor = products?.after ?: "",
            currentCursor = cursor,
            error = result.exceptionOrNull()
        )
    }
}

/*
 * Fetches one page of product ids and the matching filter definitions from a remote filter
 * endpoint, for either a collection or a text search. Each public method turns the caller's cursor
 * into a page number and builds a GET request through smart, mapping the sort option with
 * getSortKey. It then decodes the reply into SmartDto. Network, status and decoding failures are
 * caught and returned in FiltersResult.error rather than thrown, so callers must check error as
 * well as the lists. Both methods share one HttpClient per instance and keep no other state
 * between calls.
 */
package app.norsanor.storelabcore.filters.smart

import app.norsanor.storelabcore.filters.FiltersIntegration
import app.norsanor.storelabcore.filters.model.CollectionRequest
import app.norsanor.storelabcore.filters.model.FiltersRequest
import app.norsanor.storelabcore.filters.model.FiltersResult
import app.norsanor.storelabcore.filters.model.FiltersType
import app.norsanor.storelabcore.filters.model.SearchRequest
import app.norsanor.storelabcore.filters.model.SortOption
import app.norsanor.storelabcore.util.commonConfig
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.encodedPath
import io.ktor.http.takeFrom
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.SerializationException

/**
 * [FiltersIntegration] backed by the Smart Filter service.
 *
 * The filter definitions arrive inside the collection/search response
 * itself, so both calls populate [FiltersResult.filters] together with the
 * product ids.
 */
class SmartFilters(
    engine: HttpClientEngine,
    private val shopDomain: String,
    private val filterId: String,
    private val filterZone: String,
) : FiltersIntegration() {

    /**
     * Built once per instance from the injected engine, and commonConfig applies the shared client
     * options before any request is sent.
     */
    private val client = HttpClient(engine) {
        commonConfig(this)
    }

    /**
     * Reports this integration as the SMART kind to code that holds only a FiltersIntegration.
     */
    override val filtersType: FiltersType
        get() = FiltersType.SMART

    override suspend fun collectionFiltersAndProducts(
        collectionRequest: CollectionRequest,
        filtersRequest: List<FiltersRequest>?,
    ): FiltersResult {
        // A cursor of "0" marks the first request, which maps to page 1.
        val page = if (collectionRequest.nextCursor == "0") {
            1
        } else {
            // Any other cursor must be a decimal page number such as "3", normally an earlier
            // nextCursor. A non-numeric cursor makes toInt throw before the try below.
            collectionRequest.nextCursor.toInt()
        }

        // Failures are folded into a Result so the method returns a FiltersResult instead of
        // propagating the listed exceptions.
        val result: Result<SmartDto> = try {
            val response = client.get {
                smart("filter")
                parameter("event", "all")
                parameter("shop", shopDomain)
                parameter("filter_id", filterId)
                parameter("sort_by", getSortKey(collectionRequest.sortBy))
                parameter("page", page)
                parameter("collection", collectionRequest.collectionId)
                // Each selected option becomes its own repeated parameter. For example, filterId
                // "5" with options red and blue sends filter[5][]=red and filter[5][]=blue. A null
                // list or empty options add nothing.
                filtersRequest?.forEach { request ->
                    request.filterOptions.forEach {
                        parameter("filter[${request.filterId}][]", it)
                    }
                }
            }
            // A reply whose JSON does not fit SmartDto surfaces as one of the serialization or
            // conversion exceptions caught below.
            Result.success(response.body<SmartDto>())
        } catch (e: ClientRequestException) {
            // The message is the status code followed by the raw body, for example "404: Not
            // found". If the body cannot be read as a string, it appears as "null".
            Result.failure(
                Throwable(
                    "${e.response.status.value}: ${
                        try {
                            e.response.body<String?>()
                        } catch (e: SerializationException) {
                            null
                        }
                    }"
                )
            )
        } catch (e: ServerResponseException) {
            Result.failure(
                Throwable(
                    "${e.response.status.value}: ${
                        try {
                            e.response.body<String?>()
                        } catch (e: SerializationException) {
                            null
                        }
                    }"
                )
            )
        } catch (e: IOException) {
            // I/O failures while sending or reading keep only the exception message.
            Result.failure(Throwable("Network Error: ${e.message}"))
        } catch (e: SerializationException) {
            Result.failure(Throwable("Serialization Error: ${e.message}"))
        } catch (e: JsonConvertException) {
            Result.failure(Throwable("Json parse error: ${e.message}"))
        }

        // On failure both lists are empty and hasNextPage is false, but nextCursor is still page
        // plus one. When the reply has no pagination, currentCursor is the string "null", because
        // toString is called on a nullable value.
        return FiltersResult(
            filters = result.getOrNull()?.filters?.toFilters() ?: emptyList(),
            productIds = result.getOrNull()?.products?.toProductIds() ?: emptyList(),
            hasNextPage = result.getOrNull()?.pagination?.hasMorePages ?: false,
            // The next cursor is the requested page number plus one.
            nextCursor = ((page) + 1).toString(),
            currentCursor = result.getOrNull()?.pagination?.currentPage.toString(),
            error = result.exceptionOrNull(),
        )
    }

    override suspend fun searchFiltersAndProducts(
        searchRequest: SearchRequest,
        filtersRequest: List<FiltersRequest>?,
    ): FiltersResult {
        // The same cursor rule as the collection call applies: "0" maps to page 1, so a first
        // search returns nextCursor "2".
        val page = if (searchRequest.nextCursor == "0") {
            1
        } else {
            searchRequest.nextCursor.toInt()
        }

        val result: Result<SmartDto> = try {
            val response = client.get {
                smart("filter")
                // Search uses the same endpoint as collections, with collection fixed at 0 and the
                // query passed as q.
                parameter("collection", 0)
                parameter("event", "all")
                parameter("shop", shopDomain)
                parameter("filter_id", filterId)
                parameter("q", searchRequest.searchQuery)
                parameter("page", page)
                parameter("sort_by", getSortKey(searchRequest.sortBy))
                filtersRequest?.forEach { request ->
                    request.filterOptions.forEach {
                        parameter("filter[${request.filterId}][]", it)
                    }
                }
            }
            Result.success(response.body<SmartDto>())
        } catch (e: ClientRequestException) {
            Result.failure(
                Throwable(
                    "${e.response.status.value}: ${
                        try {
                            e.response.body<String?>()
                        } catch (e: SerializationException) {
                            null
                        }
                    }"
                )
            )
        } catch (e: ServerResponseException) {
            Result.failure(
                Throwable(
                    "${e.response.status.value}: ${
                        try {
                            e.response.body<String?>()
                        } catch (e: SerializationException) {
                            null
                        }
                    }"
                )
            )
        } catch (e: IOException) {
            Result.failure(Throwable("Network Error: ${e.message}"))
        } catch (e: SerializationException) {
            Result.failure(Throwable("Serialization Error: ${e.message}"))
        } catch (e: JsonConvertException) {
            Result.failure(Throwable("Json parse error: ${e.message}"))
        }

        // Built exactly as in collectionFiltersAndProducts, so the cursor, empty-list and error
        // rules hold for search results too.
        return FiltersResult(
            filters = result.getOrNull()?.filters?.toFilters() ?: emptyList(),
            productIds = result.getOrNull()?.products?.toProductIds() ?: emptyList(),
            hasNextPage = result.getOrNull()?.pagination?.hasMorePages ?: false,
            // The next cursor is the requested page number plus one.
            nextCursor = ((page) + 1).toString(),
            currentCursor = result.getOrNull()?.pagination?.currentPage.toString(),
            error = result.exceptionOrNull(),
        )
    }

    /**
     * Called first in each request block, before any parameter is added, to point the request at
     * the filter host.
     */
    private fun HttpRequestBuilder.smart(path: String) {
        url {
            // The base address is the prefix constant, then filterZone, then a fixed host suffix,
            // so filterZone decides which host name receives the request.
            takeFrom("$SMART_FILTER_URL$filterZone.globosoftware.net")
            // Sets the request path to the given segment, which is "filter" for both calls.
            encodedPath = path
        }
    }

    /**
     * The when is exhaustive over SortOption, so a new option will not compile until it is given a
     * key here. Each key is the literal sent as sort_by.
     */
    private fun getSortKey(sortBy: SortOption): String {
        return when (sortBy) {
            SortOption.RECOMMENDED -> "relevance"
            SortOption.WHATS_NEW -> "created"
            SortOption.BEST_SELLING -> "best-selling"
            SortOption.LOW_TO_HIGH -> "price-ascending"
            SortOption.HIGH_TO_LOW -> "price-descending"
            SortOption.MANUAL -> "manual"
        }
    }

}

/**
 * Holds the scheme and the start of the host name; smart appends filterZone and the rest of the
 * host.
 */
private const val SMART_FILTER_URL = "https://filter-"

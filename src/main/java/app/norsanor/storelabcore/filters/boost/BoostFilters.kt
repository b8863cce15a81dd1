/*
 * Fetches one page of product ids and filter options, for a collection or a search query, from the
 * Boost filter service through a Ktor client. Each call turns the cursor into a page number, sends
 * a GET with paging, sort and selected-filter parameters, and decodes the body into BoostDto.
 * Caught failures are held in a Result, so the method still returns a FiltersResult with empty
 * lists and the error attached. hasNextPage and nextCursor are derived from the page number and
 * PAGE_SIZE.
 */
package app.norsanor.storelabcore.filters.boost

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
import kotlinx.serialization.SerializationException
import java.io.IOException

/**
 * Every request sends shopDomain as its "shop" parameter.
 */
class BoostFilters(
    engine: HttpClientEngine,
    private val shopDomain: String,
) : FiltersIntegration() {
    /**
     * One client per instance, built from the given engine and shared by both request methods.
     */
    private val client = HttpClient(engine) {
        commonConfig(this)
    }

    override val filtersType: FiltersType
        get() = FiltersType.BOOST

    /**
     * A cursor that is neither "0" nor a decimal number makes toInt throw before the try, so that
     * error is not turned into a failure result.
     */
    override suspend fun collectionFiltersAndProducts(
        collectionRequest: CollectionRequest,
        filtersRequest: List<FiltersRequest>?
    ): FiltersResult {
        // Cursor "0" stands for the first page
        val page =
            if (collectionRequest.nextCursor == "0") 1 else collectionRequest.nextCursor.toInt()
        // Keeps the text after "Collection/", e.g. "Collection/summer" gives "summer"; an id
        // without that marker is sent whole, because substringAfter returns the full string when
        // the delimiter is missing.
        val handle = collectionRequest.collectionId.substringAfter("Collection/")
        val result = try {
            val response = client.get {
                boost("bc-sf-filter/filter")
                parameter("limit", PAGE_SIZE)
                parameter("build_filter_tree", true)
                parameter("shop", shopDomain)
                parameter("page", page)
                parameter("collection_scope", handle)
                parameter("sort", getSortKey(collectionRequest.sortBy))
                // Each selected option becomes its own repeated parameter, named by the filter id
                // plus "[]", e.g. id "size" with options S and M sends size[]=S and size[]=M; a
                // null list sends no filter parameters.
                filtersRequest?.forEach {
                    it.filterOptions.forEach { opt ->
                        parameter("${it.filterId}[]", opt)
                    }
                }
            }
            // Decoding can throw SerializationException or JsonConvertException, which the catches
            // below turn into failures; exceptions of any other type are not caught and leave the
            // method.
            Result.success(response.body<BoostDto>())
        } catch (e: ClientRequestException) {
            // The message is the status code followed by the body text, e.g. "404: " plus the
            // body; if reading the body as a String throws SerializationException, the text after
            // the colon reads "null".
            Result.failure(
                Throwable(
                    "${e.response.status.value}: ${
                        try {
                            e.response.body<String?>()
                        } catch (ex: SerializationException) {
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
                        } catch (ex: SerializationException) {
                            null
                        }
                    }"
                )
            )
        } catch (e: IOException) {
            // Connection and read failures arrive as IOException and keep only their message,
            // behind a fixed prefix.
            Result.failure(Throwable("Network Error: " + e.message))
        } catch (e: SerializationException) {
            Result.failure(Throwable("Serialization Error: " + e.message))
        } catch (e: JsonConvertException) {
            Result.failure(Throwable("Json parse error: " + e.message))
        }

        // On failure dto is null, so filters and products are null and become empty lists below; a
        // decoded response with no filter block also yields no filters.
        val dto = result.getOrNull()
        val filters = dto?.filter?.let { toFilters(it) }
        val products = dto?.let { toProductIds(it) }

        // hasNextPage compares the products counted through this page with the total, e.g. on
        // page 2, 70 + 70 products against totalProduct 150 gives true. On failure the total is
        // 0, so it is false.
        // nextCursor is always page + 1, even when the request failed.
        return FiltersResult(
            filters = filters.orEmpty(),
            productIds = products.orEmpty(),
            hasNextPage = (page - 1) * PAGE_SIZE + (products?.count() ?: 0) < (dto?.totalProduct ?: 0),
            nextCursor = (page + 1).toString(),
            currentCursor = collectionRequest.nextCursor,
            result.exceptionOrNull(),
        )
    }

    /**
     * Works like collectionFiltersAndProducts, but calls the search endpoint and sends the query
     * as "q" with no collection scope. hasNextPage uses the same count, e.g. page 1 with 70
     * products and totalProduct 70 gives 70 < 70, which is false.
     */
    override suspend fun searchFiltersAndProducts(
        searchRequest: SearchRequest,
        filtersRequest: List<FiltersRequest>?,
    ): FiltersResult {
        // Cursor "0" stands for the first page
        val page = if (searchRequest.nextCursor == "0") 1 else searchRequest.nextCursor.toInt()
        val result = try {
            val response = client.get {
                boost("bc-sf-filter/search")
                parameter("limit", PAGE_SIZE)
                parameter("build_filter_tree", true)
                parameter("shop", shopDomain)
                parameter("q", searchRequest.searchQuery)
                parameter("page", page)
                parameter("sort", getSortKey(searchRequest.sortBy))
                filtersRequest?.forEach {
                    it.filterOptions.forEach { opt ->
                        parameter("${it.filterId}[]", opt)
                    }
                }
            }
            Result.success(response.body<BoostDto>())
        } catch (e: ClientRequestException) {
            Result.failure(
                Throwable(
                    "${e.response.status.value}: ${
                        try {
                            e.response.body<String?>()
                        } catch (ex: SerializationException) {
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
                        } catch (ex: SerializationException) {
                            null
                        }
                    }"
                )
            )
        } catch (e: IOException) {
            Result.failure(Throwable("Network Error: " + e.message))
        } catch (e: SerializationException) {
            Result.failure(Throwable("Serialization Error: " + e.message))
        } catch (e: JsonConvertException) {
            Result.failure(Throwable("Json parse error: " + e.message))
        }

        val dto = result.getOrNull()
        val filters = dto?.filter?.let { toFilters(it) }
        val products = dto?.let { toProductIds(it) }

        return FiltersResult(
            filters = filters.orEmpty(),
            productIds = products.orEmpty(),
            hasNextPage = (page - 1) * PAGE_SIZE + (products?.count() ?: 0) < (dto?.totalProduct ?: 0),
            nextCursor = (page + 1).toString(),
            currentCursor = searchRequest.nextCursor,
            result.exceptionOrNull(),
        )
    }

    /**
     * Gives the value sent as the "sort" parameter for each sort option.
     */
    private fun getSortKey(sortBy: SortOption): String = when (sortBy) {
        SortOption.MANUAL -> "manual"
        SortOption.BEST_SELLING -> "best-selling"
        SortOption.HIGH_TO_LOW -> "price-descending"
        SortOption.LOW_TO_HIGH -> "price-ascending"
        SortOption.WHATS_NEW -> "created-descending"
        SortOption.RECOMMENDED -> "relevance"
    }

    /**
     * Points the request at the Boost service host and replaces the whole path with the given one,
     * so callers pass only the path, without host or query.
     */
    private fun HttpRequestBuilder.boost(path: String) {
        url {
            takeFrom("https://services.mybcapps.com")
            encodedPath = path
        }
    }
}

/** Products asked for per page; hasNextPage counts the earlier pages by it. */
private const val PAGE_SIZE = 70

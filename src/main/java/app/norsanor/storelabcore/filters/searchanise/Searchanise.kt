/*
 * Queries the Searchanise search server for a collection's or a search query's products and facets
 * and turns the reply into a FiltersResult. Both public methods send a GET to the "search" path
 * carrying the API key, a start index, a sort order and key, and one restrictBy parameter per
 * requested filter. They decode the reply, turn the listed HTTP, network and parsing exceptions
 * into a failed Result, then work out paging fields from startIndex, the item count, itemsPerPage
 * and totalItems. Every request shares one client built in the constructor.
 */
package app.norsanor.storelabcore.filters.searchanise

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
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.ContentType
import io.ktor.http.encodedPath
import io.ktor.http.takeFrom
import io.ktor.serialization.JsonConvertException
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import java.io.IOException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Owns one HttpClient built on the given engine; apiKey is added as a query parameter to every
 * request it sends.
 */
class Searchanise(
    engine: HttpClientEngine,
    private val apiKey: String
) : FiltersIntegration() {

    override val filtersType = FiltersType.SEARCHANISE

    /**
     * commonConfig runs before ContentNegotiation is installed. The kotlinx converter is
     * registered for text/javascript, so only replies of that content type are decoded with this
     * Json: unknown keys are ignored, absent or null fields take their defaults, and lenient
     * parsing is allowed.
     */
    private val client = HttpClient(engine) {
        commonConfig(this)
        install(ContentNegotiation) {
            register(ContentType.Text.JavaScript, KotlinxSerializationConverter(Json {
                ignoreUnknownKeys = true
                useAlternativeNames = false
                explicitNulls = false
                isLenient = true
            }))
        }
    }

    /**
     * Loads one page of up to 250 products of a collection, with its facets; the page starts at
     * collectionRequest.nextCursor.
     */
    override suspend fun collectionFiltersAndProducts(
        collectionRequest: CollectionRequest,
        filtersRequest: List<FiltersRequest>?
    ): FiltersResult {

        // result is a Result of the decoded DTO. Only the five exception types caught below are
        // folded into it; any other exception leaves this method.
        val result = try {
            // HIGH_TO_LOW, BEST_SELLING and WHATS_NEW are sent as descending; every other sort
            // option, including relevance, is sent as ascending.
            val sort = if (collectionRequest.sortBy in DESCENDING_SORTS) "desc" else "asc"

            val response = client.get {
                searchanise("search")
                parameter("items", true)
                parameter("facets", true)
                parameter("maxResults", 250)
                parameter("api_key", apiKey)
                parameter("collection", collectionRequest.collectionHandle)
                // The cursor is the nextCursor returned by an earlier call, which is the number of
                // items already loaded.
                parameter("startIndex", collectionRequest.nextCursor)
                parameter("sortOrder", sort)
                parameter("sortBy", getSortKey(collectionRequest.sortBy, collectionRequest.collectionId))

                // Options are joined with "|" and ":" becomes "," in the restrictBy value
                filtersRequest?.forEach { filterRequest ->
                    val filter = filterRequest.filterOptions.joinToString("|").replace(":", ",")
                    // For example, filterOptions ["color:red", "size"] with filterId "f1" becomes
                    // restrictBy[f1]=color,red|size.
                    parameter("restrictBy[${filterRequest.filterId}]", filter)
                }
            }

            val data = response.body<SearchaniseCollectionDto>()
            Result.success(data)

        } catch (e: ClientRequestException) {
            // Reads the error body as text for the message, e.g. "404: not found". If reading it
            // throws SerializationException, the message reads "404: null".
            val body = try {
                e.response.body<String?>()
            } catch (ex: SerializationException) {
                null
            }
            Result.failure(Throwable("${e.response.status.value}: $body"))
        } catch (e: ServerResponseException) {
            val body = try {
                e.response.body<String?>()
            } catch (ex: SerializationException) {
                null
            }
            Result.failure(Throwable("${e.response.status.value}: $body"))
        } catch (e: IOException) {
            Result.failure(Throwable("Network Error: ${e.message}"))
        } catch (e: SerializationException) {
            Result.failure(Throwable("Serialization Error: ${e.message}"))
        } catch (e: JsonConvertException) {
            Result.failure(Throwable("Json parse error: ${e.message}"))
        }

        // Paging is derived from the DTO. With startIndex 0, 240 items, itemsPerPage 250 and
        // totalItems 600, nextCursor is "240", nextPage is "250" and hasNextPage is true. On
        // failure dto is null, so the lists are empty, both cursors are "0", hasNextPage is false
        // and error holds the failure.
        val dto = result.getOrNull()
        val filters = dto?.facets?.toFilters() ?: emptyList()
        val products = dto?.items?.toProductIds() ?: emptyList()
        val loadedCount = (dto?.startIndex ?: 0) + (dto?.items?.size ?: 0)
        val nextCursor = loadedCount.toString()
        val nextPage = ((dto?.startIndex ?: 0) + (dto?.itemsPerPage ?: 0)).toString()
        val hasNextPage = loadedCount < (dto?.totalItems ?: 0)
        val error = result.exceptionOrNull()

        return FiltersResult(filters, products, hasNextPage, nextPage, nextCursor, error)
    }

    /**
     * Works the same way as collectionFiltersAndProducts, but sends the query as q instead of a
     * collection handle and decodes a SearchaniseSearchDto.
     */
    override suspend fun searchFiltersAndProducts(
        searchRequest: SearchRequest,
        filtersRequest: List<FiltersRequest>?
    ): FiltersResult {

        val result = try {
            val sort = if (searchRequest.sortBy in DESCENDING_SORTS) "desc" else "asc"

            val response = client.get {
                searchanise("search")
                parameter("items", true)
                parameter("facets", true)
                parameter("maxResults", 250)
                parameter("api_key", apiKey)
                parameter("q", searchRequest.searchQuery)
                parameter("startIndex", searchRequest.nextCursor)
                parameter("sortOrder", sort)
                parameter("sortBy", getSortKey(searchRequest.sortBy, null))

                // Options are joined with "|" and ":" becomes "," in the restrictBy value
                filtersRequest?.forEach { filterRequest ->
                    val filter = filterRequest.filterOptions.joinToString("|").replace(":", ",")
                    parameter("restrictBy[${filterRequest.filterId}]", filter)
                }
            }

            val data = response.body<SearchaniseSearchDto>()
            Result.success(data)

        } catch (e: ClientRequestException) {
            val body = try {
                e.response.body<String?>()
            } catch (ex: SerializationException) {
                null
            }
            Result.failure(Throwable("${e.response.status.value}: $body"))
        } catch (e: ServerResponseException) {
            val body = try {
                e.response.body<String?>()
            } catch (ex: SerializationException) {
                null
            }
            Result.failure(Throwable("${e.response.status.value}: $body"))
        } catch (e: IOException) {
            Result.failure(Throwable("Network Error: ${e.message}"))
        } catch (e: SerializationException) {
            Result.failure(Throwable("Serialization Error: ${e.message}"))
        } catch (e: JsonConvertException) {
            Result.failure(Throwable("Json parse error: ${e.message}"))
        }

        // Uses the same paging rules as the collection call; a failed request yields empty lists,
        // cursors "0" and the stored error.
        val dto = result.getOrNull()
        val filters = dto?.facets?.toFilters() ?: emptyList()
        val products = dto?.items?.toProductIds() ?: emptyList()
        val loadedCount = (dto?.startIndex ?: 0) + (dto?.items?.size ?: 0)
        val nextCursor = loadedCount.toString()
        val nextPage = ((dto?.startIndex ?: 0) + (dto?.itemsPerPage ?: 0)).toString()
        val hasNextPage = loadedCount < (dto?.totalItems ?: 0)
        val error = result.exceptionOrNull()

        return FiltersResult(filters, products, hasNextPage, nextPage, nextCursor, error)
    }

    /**
     * Maps each SortOption to a Searchanise sort field. The when covers every option shown, so it
     * returns a value without an else branch. LOW_TO_HIGH and HIGH_TO_LOW share "price" and differ
     * only in the sortOrder chosen from DESCENDING_SORTS. MANUAL and RECOMMENDED both map to
     * "relevance".
     */
    private fun getSortKey(sortBy: SortOption, collectionId: String?): String {
        return when (sortBy) {
            SortOption.MANUAL -> "relevance"
            SortOption.BEST_SELLING -> "sales_amount"
            SortOption.LOW_TO_HIGH -> "price"
            SortOption.HIGH_TO_LOW -> "price"
            SortOption.RECOMMENDED -> "relevance"
            SortOption.WHATS_NEW -> "created"
        }
    }

    /**
     * Points the request at the searchserverapi.com host and sets the path exactly as given,
     * without further encoding; both public methods call it first inside their request block.
     */
    private fun HttpRequestBuilder.searchanise(path: String) {
        url {
            takeFrom("https://searchserverapi.com")
            encodedPath = path
        }
    }
}

/** Sort options sent with sortOrder "desc"; every other one is sent as "asc". */
private val DESCENDING_SORTS = setOf(SortOption.HIGH_TO_LOW, SortOption.BEST_SELLING, SortOption.WHATS_NEW)

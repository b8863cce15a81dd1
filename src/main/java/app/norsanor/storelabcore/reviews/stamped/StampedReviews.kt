/*
 * Fetches review data from stamped.io through a Ktor client built on the injected engine.
 * `getProductReviews` sends a GET with the store URL, key and product id as query parameters.
 * `getBatchReviews` POSTs the same credentials with a list of product ids as JSON. Both turn
 * caught HTTP, network and parsing exceptions into a failed `Result`, map the DTO to the domain
 * model, and hand back either the value or the error. The `stamped` helper supplies host and path
 * inside each request builder.
 */
package app.norsanor.storelabcore.reviews.stamped

import app.norsanor.storelabcore.reviews.ReviewsIntegration
import app.norsanor.storelabcore.reviews.model.BatchReviewsResult
import app.norsanor.storelabcore.reviews.model.ReviewsRequest
import app.norsanor.storelabcore.reviews.model.ReviewsResult
import app.norsanor.storelabcore.reviews.model.ReviewsType
import app.norsanor.storelabcore.util.commonConfig
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import io.ktor.http.takeFrom
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.SerializationException

/**
 * `apiKey` and `storeURL` go out with every request: as query parameters for single reviews and
 * inside the JSON body for batches.
 */
class StampedReviews(
    engine: HttpClientEngine,
    private val apiKey: String,
    private val storeURL: String
) : ReviewsIntegration() {

    /**
     * Owned by this instance and built once from the injected engine, so tests can pass a mock
     * engine.
     */
    private val client = HttpClient(engine) { commonConfig() }

    override val reviewsType: ReviewsType
        get() = ReviewsType.STAMPED

    /**
     * Makes one GET per product; any caught failure ends up in the returned `error` instead of
     * being thrown.
     */
    override suspend fun getProductReviews(product: ReviewsRequest): ReviewsResult {
        val result: Result<StampedProductReviewsDto> = try {
            val response = client.get {
                stamped("api/widget/reviews")
                parameter("storeUrl", storeURL)
                parameter("apiKey", apiKey)
                parameter("productId", product.productId)
                parameter("minRating", 0)
            }
            // Deserialization happens inside the try, so a body that doesn't match
            // `StampedProductReviewsDto` lands in the serialization or JSON catch branches.
            Result.success(response.body<StampedProductReviewsDto>())
        } catch (e: ClientRequestException) {
            // Error responses are reported as "<status>: <raw body>"
            Result.failure(Throwable("${e.response.status.value}: ${
                try {
                    e.response.body<String?>()
                } catch (ignored: SerializationException) {
                    null
                }
            }"))
        } catch (e: ServerResponseException) {
            // Server errors use the same "<status>: <body>" text as client errors; an unreadable
            // body prints as "null", e.g. "503: null".
            Result.failure(Throwable("${e.response.status.value}: ${
                try {
                    e.response.body<String?>()
                } catch (ignored: SerializationException) {
                    null
                }
            }"))
        } catch (e: IOException) {
            Result.failure(Throwable("Network Error: ${e.message}"))
        } catch (e: SerializationException) {
            Result.failure(Throwable("Serialization Error: ${e.message}"))
        } catch (e: JsonConvertException) {
            Result.failure(Throwable("Json parse error: ${e.message}"))
        }
        // `mapCatching` turns an exception thrown by `toProductReviews` into a failure instead of
        // letting it escape.
        val mappedResult = result.mapCatching { it.toProductReviews() }

        // On success `error` is null; on failure `reviews` is null and `error` carries the message
        // built above.
        return ReviewsResult(reviews = mappedResult.getOrNull(), error = mappedResult.exceptionOrNull())
    }

    override suspend fun getBatchReviews(products: List<ReviewsRequest>): BatchReviewsResult {
        // The body is built outside the try, so an exception from `toStampedProductIdsDto` reaches
        // the caller directly.
        val requestBody = StampedBatchRequestDto(apiKey, storeURL, products.toStampedProductIdsDto())
        val result: Result<List<StampedBatchReviewsDtoItem>> = try {
            val response = client.post {
                stamped("api/widget/badges")
                contentType(ContentType.Application.Json)
                setBody(requestBody)
            }
            // A successful response is expected to be a JSON array, one item per returned product.
            Result.success(response.body<List<StampedBatchReviewsDtoItem>>())
        } catch (e: ClientRequestException) {
            Result.failure(Throwable("${e.response.status.value}: ${
                try {
                    e.response.body<String?>()
                } catch (ignored: SerializationException) {
                    null
                }
            }"))
        } catch (e: ServerResponseException) {
            Result.failure(Throwable("${e.response.status.value}: ${
                try {
                    e.response.body<String?>()
                } catch (ignored: SerializationException) {
                    null
                }
            }"))
        } catch (e: IOException) {
            Result.failure(Throwable("Network Error: ${e.message}"))
        } catch (e: SerializationException) {
            Result.failure(Throwable("Serialization Error: ${e.message}"))
        } catch (e: JsonConvertException) {
            Result.failure(Throwable("Json parse error: ${e.message}"))
        }
        val mappedResult = result.mapCatching { it.toBatchReviews() }
        // Any failure, whether HTTP, network or mapping, is returned in BatchReviewsResult.
        return BatchReviewsResult(
            batchReviews = mappedResult.getOrNull(),
            error = mappedResult.exceptionOrNull()
        )
    }

    /**
     * `takeFrom` first points the URL at the stamped.io host, then `encodedPath` sets the endpoint
     * path as given, without further encoding.
     */
    private fun HttpRequestBuilder.stamped(path: String) {
        url {
            takeFrom("https://stamped.io")
            encodedPath = path
        }
    }
}

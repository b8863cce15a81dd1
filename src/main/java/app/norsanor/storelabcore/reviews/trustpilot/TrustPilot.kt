/*
 * Fetches product reviews from the Trustpilot product-reviews API, either for one SKU or as batch
 * summaries for several SKUs. Both calls build a URL under the configured business unit, pass the
 * API key as a query parameter and decode the JSON body into a DTO. HTTP status, network,
 * serialization and JSON conversion exceptions are caught and turned into a failed Result carrying
 * a message. The DTO is then mapped to the domain model, and the data or the error is returned in
 * a result object.
 */
package app.norsanor.storelabcore.reviews.trustpilot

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
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import io.ktor.http.takeFrom
import io.ktor.serialization.JsonConvertException

import java.io.IOException

import kotlinx.serialization.SerializationException

class TrustPilot(
    engine: HttpClientEngine,
    private val businessUnitId: String,
    private val apiKey: String,
) : ReviewsIntegration() {

    /**
     * A single client serves both requests; it is built on the engine passed to the constructor,
     * with the shared settings from commonConfig.
     */
    private val client = HttpClient(engine) {
        commonConfig()
    }

    override val reviewsType: ReviewsType
        get() = ReviewsType.TRUST_PILOT

    override suspend fun getProductReviews(product: ReviewsRequest): ReviewsResult {

        val trustPilotDto: Result<TrustPilotDto> = try {
            val endpoint = "v1/product-reviews/business-units/${businessUnitId}/reviews"
            val response = client.get {
                trustPilot(endpoint)
                parameter("apikey", apiKey)
                // Each call asks about one SKU, so reviews for several products need several calls
                // or getBatchReviews.
                parameter("sku", product.sku)
            }
            Result.success(response.body<TrustPilotDto>())
        } catch (e: ClientRequestException) {
            // Error body is read as text; an unreadable body is reported as null
            val errorBody = try {
                e.response.body<String?>()
            } catch (e: SerializationException) {
                null
            }
            // The message is the status code and the body, for example a 404 with body "not found"
            // gives "404: not found", and an unreadable body gives "404: null".
            Result.failure(Throwable("${e.response.status.value}: $errorBody"))
        } catch (e: ServerResponseException) {
            val errorBody = try {
                e.response.body<String?>()
            } catch (e: SerializationException) {
                null
            }
            Result.failure(Throwable("${e.response.status.value}: $errorBody"))
        } catch (e: IOException) {
            Result.failure(Throwable("Network Error: ${e.message}"))
        } catch (e: SerializationException) {
            Result.failure(Throwable("Serialization Error: ${e.message}"))
        } catch (e: JsonConvertException) {
            Result.failure(Throwable("Json parse error: ${e.message}"))
        }

        // A failed fetch passes through unchanged, and an exception thrown while mapping also ends
        // up as a failure instead of escaping.
        val productReviews = trustPilotDto.mapCatching {
            it.toProductReviews()
        }

        // On success the error slot is null; on failure the reviews slot is null.
        return ReviewsResult(productReviews.getOrNull(), productReviews.exceptionOrNull())
    }

    override suspend fun getBatchReviews(products: List<ReviewsRequest>): BatchReviewsResult {

        val trustPilotBatchReviews: Result<TrustPilotBatchReviewsDto> = try {
            val endpoint = "v1/product-reviews/business-units/${businessUnitId}/batch-summaries"
            val response = client.post {
                trustPilot(endpoint)
                parameter("apikey", apiKey)
                contentType(ContentType.Application.Json)
                // Only the SKUs are sent, as a JSON array in the same order as the requests, so an
                // empty list sends [].
                setBody(products.map { it.sku })
            }
            Result.success(response.body<TrustPilotBatchReviewsDto>())
        } catch (e: ClientRequestException) {
            val errorBody = try {
                e.response.body<String?>()
            } catch (e: SerializationException) {
                null
            }
            Result.failure(Throwable("${e.response.status.value}: $errorBody"))
        } catch (e: ServerResponseException) {
            val errorBody = try {
                e.response.body<String?>()
            } catch (e: SerializationException) {
                null
            }
            Result.failure(Throwable("${e.response.status.value}: $errorBody"))
        } catch (e: IOException) {
            Result.failure(Throwable("Network Error: ${e.message}"))
        } catch (e: SerializationException) {
            Result.failure(Throwable("Serialization Error: ${e.message}"))
        } catch (e: JsonConvertException) {
            Result.failure(Throwable("Json parse error: ${e.message}"))
        }

        // Every summary is mapped in turn, so if one mapping throws, the whole batch becomes a
        // failure.
        val batchReviews = trustPilotBatchReviews.mapCatching { dto ->
            dto.reviews.map {
                it.toBatchReviews()
            }
        }

        return BatchReviewsResult(batchReviews.getOrNull(), batchReviews.exceptionOrNull())
    }

    /**
     * Both methods share this URL setup; the endpoint goes into encodedPath, so businessUnitId
     * must already be URL-encoded.
     */
    private fun HttpRequestBuilder.trustPilot(endpoint: String) {
        url {
            takeFrom("https://api.trustpilot.com")
            encodedPath = endpoint
        }
    }

}

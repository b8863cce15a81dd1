/*
 * Fetches product reviews and batch ratings for one store from the reviews.io HTTP API and turns
 * them into the integration's result types. Both public methods build a GET request with the
 * private URL helper and add the store id and SKU parameters. They decode the JSON into DTOs and
 * turn each caught HTTP, network or parsing exception into a failed Result with a short message. A
 * second step converts the DTOs, so callers get back a result that holds either data or an error.
 */
package app.norsanor.storelabcore.reviews.reviews_io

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
import io.ktor.http.encodedPath
import io.ktor.http.takeFrom
import io.ktor.serialization.JsonConvertException
import kotlinx.serialization.SerializationException
import java.io.IOException

public class ReviewsIO(engine: HttpClientEngine, private val storeId: String) : ReviewsIntegration() {

    /**
     * Built once per instance from the given engine with the shared commonConfig, then reused by
     * both requests.
     */
    private val client: HttpClient = HttpClient(engine) { commonConfig() }

    override val reviewsType: ReviewsType
        get() = ReviewsType.REVIEWS_IO

    override suspend fun getProductReviews(product: ReviewsRequest): ReviewsResult {
        val response = try {
            val response = client.get {
                reviewsIO("product/review")
                parameter("store", storeId)
                parameter("sku", product.sku)
            }
            Result.success(response.body<ProductReviewsIODto>())
        } catch (e: ClientRequestException) {
            // The message is the status code plus the response body read as text, for example
            // "404: <body>". If reading the body throws SerializationException, the text after the
            // colon becomes "null".
            Result.failure(Throwable("${e.response.status.value}: ${try { e.response.body<String?>() } catch (_: SerializationException) { null }}"))
        } catch (e: ServerResponseException) {
            Result.failure(Throwable("${e.response.status.value}: ${try { e.response.body<String?>() } catch (_: SerializationException) { null }}"))
        } catch (e: IOException) {
            Result.failure(Throwable("Network Error: ${e.message}"))
        } catch (e: SerializationException) {
            Result.failure(Throwable("Serialization Error: ${e.message}"))
        } catch (e: JsonConvertException) {
            Result.failure(Throwable("Json parse error: ${e.message}"))
        }
        return if (response.isFailure) {
            ReviewsResult(null, response.exceptionOrNull())
        } else {
            // Conversion has its own try, so an error thrown by toProductReviews is returned in
            // the result's error field instead of escaping the suspend call.
            try {
                ReviewsResult(response.getOrThrow().toProductReviews(), null)
            } catch (e: Throwable) {
                ReviewsResult(null, e)
            }
        }
    }

    override suspend fun getBatchReviews(products: List<ReviewsRequest>): BatchReviewsResult {
        // All SKUs go into one sku parameter joined by semicolons, so ["A","B"] becomes "A;B". An
        // empty list sends an empty value.
        val skus = products.map { it.sku }.joinToString(";")
        val response = try {
            val response = client.get {
                reviewsIO("product/rating-batch")
                parameter("store", storeId)
                parameter("sku", skus)
            }
            Result.success(response.body<List<BatchReviewsIODto>>())
        } catch (e: ClientRequestException) {
            Result.failure(Throwable("${e.response.status.value}: ${try { e.response.body<String?>() } catch (_: SerializationException) { null }}"))
        } catch (e: ServerResponseException) {
            Result.failure(Throwable("${e.response.status.value}: ${try { e.response.body<String?>() } catch (_: SerializationException) { null }}"))
        } catch (e: IOException) {
            Result.failure(Throwable("Network Error: ${e.message}"))
        } catch (e: SerializationException) {
            Result.failure(Throwable("Serialization Error: ${e.message}"))
        } catch (e: JsonConvertException) {
            Result.failure(Throwable("Json parse error: ${e.message}"))
        }
        return if (response.isFailure) {
            BatchReviewsResult(null, response.exceptionOrNull())
        } else {
            try {
                // If any single element fails to convert, the whole batch is discarded and only
                // that error is returned.
                BatchReviewsResult(response.getOrThrow().map { it.toBatchReviews() }, null)
            } catch (e: Throwable) {
                BatchReviewsResult(null, e)
            }
        }
    }

    private fun HttpRequestBuilder.reviewsIO(path: String) = url {
        // takeFrom sets the scheme and host. encodedPath then replaces the path as given, treated
        // as already encoded.
        takeFrom("https://api.reviews.io")
        encodedPath = path
    }
}

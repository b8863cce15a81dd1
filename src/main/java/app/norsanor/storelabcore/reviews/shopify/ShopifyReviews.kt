/*
 * Fetches Shopify product reviews and rating badges over HTTP and maps them to the shared review
 * models. Both public methods build a GET through request, which turns HTTP, network and parsing
 * errors into a failed Result. They then decode the body inside mapCatching, so a decoding or
 * mapping error also lands in the result's error instead of being thrown.
 */
package app.norsanor.storelabcore.reviews.shopify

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

/**
 * Shopify's product reviews, read through its proxy for the shop at storeUrl: a product's reviews
 * come as HTML inside JSON, ratings as badges keyed by the product's numeric id.
 */
class ShopifyReviews(engine: HttpClientEngine, private val storeUrl: String) : ReviewsIntegration() {

    private val client: HttpClient = HttpClient(engine) { commonConfig() }

    override val reviewsType: ReviewsType
        get() = ReviewsType.SHOPIFY

    override suspend fun getProductReviews(product: ReviewsRequest): ReviewsResult {
        // One request per product, carrying the shop and the product's numeric id.
        val response = request {
            shopifyReviews("proxy/v4/reviews/product")
            parameter("shop", storeUrl)
            parameter("product_id", product.productId)
        }.mapCatching { it.body<ShopifyReviewsDto>().toProductReviews() }
        // On failure reviews is null and error holds the cause; on success error is null.
        return ReviewsResult(response.getOrNull(), response.exceptionOrNull())
    }

    override suspend fun getBatchReviews(products: List<ReviewsRequest>): BatchReviewsResult {
        val response = request {
            shopifyReviews("proxy/v4/reviews/badges")
            parameter("shop", storeUrl)
            // Each product adds its own product_ids[] parameter, so two products send the
            // parameter twice and an empty list sends none.
            products.forEach { parameter("product_ids[]", it.productId) }
        }.mapCatching { it.body<ShopifyBatchReviewsDto>().toBatchReviews() }
        return BatchReviewsResult(response.getOrNull(), response.exceptionOrNull())
    }

    /**
     * ClientRequestException and ServerResponseException become "status: body", with the body null
     * when it cannot be read as text. The other caught exceptions keep only their message.
     */
    private suspend fun request(block: HttpRequestBuilder.() -> Unit) = try {
        Result.success(client.get(block))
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

    /**
     * Points the request at Shopify's reviews host and replaces the whole path. encodedPath is
     * taken as given, so path must already be URL-encoded.
     */
    private fun HttpRequestBuilder.shopifyReviews(path: String) = url {
        takeFrom("https://productreviews.shopifycdn.com")
        encodedPath = path
    }
}

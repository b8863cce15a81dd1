/*
 * Adapts a loyalty service's HTTP API to the CustomerLoyaltyIntegration contract by looking up a
 * customer by email, listing a customer's available rewards and claiming a reward to get a coupon.
 * Each method builds a request against one base host through the loyaltyLion helper. It turns
 * HTTP, network and parsing exceptions into a failed Result with a readable message. It then maps
 * the parsed DTO to a domain object and splits the Result into the value and error fields of the
 * returned result type. Customer lookup uses bearer auth with the access token, while rewards and
 * redemption use basic auth with token and secret.
 */
package app.norsanor.storelabcore.loyalty.loyalty_lion

import app.norsanor.storelabcore.loyalty.CustomerLoyaltyIntegration
import app.norsanor.storelabcore.loyalty.model.CouponResult
import app.norsanor.storelabcore.loyalty.model.Customer
import app.norsanor.storelabcore.loyalty.model.CustomerResult
import app.norsanor.storelabcore.loyalty.model.LoyaltyType
import app.norsanor.storelabcore.loyalty.model.RewardsResult
import app.norsanor.storelabcore.util.commonConfig

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.basicAuth
import io.ktor.client.request.bearerAuth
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

internal class LoyaltyLion(
    engine: HttpClientEngine,
    private val accessToken: String,
    private val token: String,
    private val secret: String,
    private val infoUrl: String
) : CustomerLoyaltyIntegration() {

    /**
     * One client, built from the injected engine and configured by commonConfig, is shared by all
     * three requests.
     */
    private val client = HttpClient(engine) { commonConfig(this) }

    override val loyaltyType: LoyaltyType = LoyaltyType.LOYALTY_LION

    override suspend fun getCustomerDetails(email: String): CustomerResult {
        // Wrapping the outcome in a Result lets failures pass through the same mapping below as
        // successes, so the method returns an error value instead of throwing for the caught
        // exception types.
        val response: Result<LoyaltyLionCustomerDto> = try {
            val httpResponse = client.get {
                loyaltyLion("v2/customers")
                parameter("email", email)
                bearerAuth(accessToken)
            }
            Result.success(httpResponse.body<LoyaltyLionCustomerDto>())
        } catch (e: ClientRequestException) {
            // Status code followed by the response body, if it can be read
            Result.failure(Throwable("${e.response.status.value}: ${
                try {
                    e.response.body<String?>()
                } catch (bodyError: SerializationException) {
                    null
                }
            }"))
        } catch (e: ServerResponseException) {
            // Server errors get the same message format as client errors, for example "503:
            // <body>", or "503: null" when the body cannot be read as a string.
            Result.failure(Throwable("${e.response.status.value}: ${
                try {
                    e.response.body<String?>()
                } catch (bodyError: SerializationException) {
                    null
                }
            }"))
        } catch (e: IOException) {
            // Only the exception message is kept; the original exception and its stack trace are
            // not attached to the new Throwable.
            Result.failure(Throwable("Network Error: " + e.message))
        } catch (e: SerializationException) {
            Result.failure(Throwable("Serialization Error: " + e.message))
        } catch (e: JsonConvertException) {
            Result.failure(Throwable("Json parse error: " + e.message))
        }
        // An empty customers list yields a success holding null, and only the first match is used
        // when several come back; anything toCustomer throws becomes the failure.
        val customer = response.mapCatching { dto ->
            dto.customers.firstOrNull()?.let { toCustomer(it, infoUrl) }
        }
        // At most one of the two fields is non-null; when no customer matched, both are null.
        return CustomerResult(customer.getOrNull(), customer.exceptionOrNull())
    }

    override suspend fun getRewards(customer: Customer): RewardsResult {
        val response: Result<LoyaltyLionRewardsDto> = try {
            val httpResponse = client.get {
                // The customer id is interpolated into the path as is, without escaping.
                loyaltyLion("v2/customers/${customer.id}/available_rewards")
                // Rewards use basic auth with token and secret, not the bearer access token used
                // for the customer lookup.
                basicAuth(token, secret)
            }
            Result.success(httpResponse.body<LoyaltyLionRewardsDto>())
        } catch (e: ClientRequestException) {
            Result.failure(Throwable("${e.response.status.value}: ${
                try {
                    e.response.body<String?>()
                } catch (bodyError: SerializationException) {
                    null
                }
            }"))
        } catch (e: ServerResponseException) {
            Result.failure(Throwable("${e.response.status.value}: ${
                try {
                    e.response.body<String?>()
                } catch (bodyError: SerializationException) {
                    null
                }
            }"))
        } catch (e: IOException) {
            Result.failure(Throwable("Network Error: " + e.message))
        } catch (e: SerializationException) {
            Result.failure(Throwable("Serialization Error: " + e.message))
        } catch (e: JsonConvertException) {
            Result.failure(Throwable("Json parse error: " + e.message))
        }
        // If toReward throws for any single reward, the whole list fails rather than only that
        // entry.
        val rewards = response.mapCatching { dto -> dto.rewards.map { reward -> reward.toReward() } }
        return RewardsResult(rewards.getOrNull(), rewards.exceptionOrNull())
    }

    override suspend fun redeemReward(
        rewardId: String,
        pointsToRedeem: String,
        customer: Customer
    ): CouponResult {
        val response: Result<LoyaltyLionRedeemDto> = try {
            val httpResponse = client.post {
                loyaltyLion("v2/customers/${customer.id}/claimed_rewards")
                basicAuth(token, secret)
                contentType(ContentType.Application.Json)
                setBody(LoyaltyLionRedeemRequest(rewardId.toDouble()))
            }
            Result.success(httpResponse.body<LoyaltyLionRedeemDto>())
        } catch (e: ClientRequestException) {
            Result.failure(Throwable("${e.response.status.value}: ${
                try {
                    e.response.body<String?>()
                } catch (bodyError: SerializationException) {
                    null
                }
            }"))
        } catch (e: ServerResponseException) {
            Result.failure(Throwable("${e.response.status.value}: ${
                try {
                    e.response.body<String?>()
                } catch (bodyError: SerializationException) {
                    null
                }
            }"))
        } catch (e: IOException) {
            Result.failure(Throwable("Network Error: " + e.message))
        } catch (e: SerializationException) {
            Result.failure(Throwable("Serialization Error: " + e.message))
        } catch (e: JsonConvertException) {
            Result.failure(Throwable("Json parse error: " + e.message))
        }
        // A failure in toCouponCode is captured by mapCatching and reported through the
        // CouponResult error field.
        val coupon = response.mapCatching { it.toCouponCode() }
        return CouponResult(coupon.getOrNull(), coupon.exceptionOrNull())
    }

    /**
     * Each request block calls this first, so takeFrom resets the URL to the base host before any
     * parameters are added. encodedPath then replaces the path with the given string without
     * further encoding.
     */
    private fun HttpRequestBuilder.loyaltyLion(path: String) {
        url {
            takeFrom("https://api.loyaltylion.com")
            encodedPath = path
        }
    }
}

/*
 * Looks up a Stamped customer by email, lists their spend rewards and redeems one for a coupon,
 * using a Ktor client built on the injected engine. Each public method builds its request through
 * the stamped helper, reads the JSON reply into a DTO, and turns 4xx, 5xx, network and parse
 * exceptions into a failed Result carrying a short message. The DTO is then mapped to a model
 * inside mapCatching, so mapping errors also end up in the returned result's error field. The
 * caller checks that field rather than catching those exceptions.
 */
package app.norsanor.storelabcore.loyalty.stamped

import app.norsanor.storelabcore.loyalty.CustomerLoyaltyIntegration
import app.norsanor.storelabcore.loyalty.model.CouponResult
import app.norsanor.storelabcore.loyalty.model.Customer
import app.norsanor.storelabcore.loyalty.model.CustomerResult
import app.norsanor.storelabcore.loyalty.model.LoyaltyType
import app.norsanor.storelabcore.loyalty.model.RewardsResult
import app.norsanor.storelabcore.util.commonConfig
import app.norsanor.storelabcore.util.createHmacSha256

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import io.ktor.http.takeFrom
import io.ktor.serialization.JsonConvertException

import java.io.IOException

import kotlinx.serialization.SerializationException

/**
 * privateKey is sent as the stamped-api-key header on merchant and loyalty calls and is also the
 * HMAC key for rewards. publicKey is sent only as a query parameter on the rewards call.
 */
class StampedLoyalty(
    engine: HttpClientEngine,
    private val storeHash: String,
    private val privateKey: String,
    private val publicKey: String,
    private val infoUrl: String,
) : CustomerLoyaltyIntegration() {

    override val loyaltyType: LoyaltyType
        get() = LoyaltyType.STAMPED

    /**
     * One client serves all three calls and shares the injected engine, so tests can pass a mock
     * engine.
     */
    private val client = HttpClient(engine) { commonConfig() }

    override suspend fun getCustomerDetails(email: String): CustomerResult {
        val response: Result<StampedCustomerDto> = try {
            Result.success(
                client.request {
                    stamped("api/v3/merchant/shops/$storeHash/customers")

                    parameter("email", email)
                    headers {
                        append("stamped-api-key", privateKey)
                    }

                    method = HttpMethod.Get
                }.body<StampedCustomerDto>()
            )
        } catch (e: ClientRequestException) {
            // Error message is the status code followed by the response body, if readable
            val errorBody = try {
                // For example, a 404 with body "Not found" yields "404: Not found", and an
                // unreadable body yields "404: null".
                e.response.body<String?>()
            } catch (bodyError: SerializationException) {
                null
            }
            Result.failure(Throwable("${e.response.status.value}: $errorBody"))
        } catch (e: ServerResponseException) {
            val errorBody = try {
                e.response.body<String?>()
            } catch (bodyError: SerializationException) {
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
        // infoUrl is passed into the model here. The email is the one that was searched for, not
        // one read back from the reply.
        val customerResult = response.mapCatching { it.toCustomer(email, infoUrl) }
        return CustomerResult(customer = customerResult.getOrNull(), error = customerResult.exceptionOrNull())
    }

    override suspend fun getRewards(customer: Customer): RewardsResult {
        val request = createHmacSha256(customer.id + customer.email, privateKey).let{
            StampedRewardsRequest(
                customer.id,
                customer.email,
                it
            )
        }

        val response: Result<StampedRewardsDto> = try {
            Result.success(
                client.request {
                    stamped("api/v2/rewards/init")

                    // This endpoint takes the store and public key as query parameters instead of
                    // the private-key header used by the other calls.
                    parameter("sId", storeHash)
                    parameter("apiKey", publicKey)

                    contentType(ContentType.Application.Json)
                    setBody(request)

                    method = HttpMethod.Post
                }.body<StampedRewardsDto>()
            )
        } catch (e: ClientRequestException) {
            val errorBody = try {
                e.response.body<String?>()
            } catch (bodyError: SerializationException) {
                null
            }
            Result.failure(Throwable("${e.response.status.value}: $errorBody"))
        } catch (e: ServerResponseException) {
            val errorBody = try {
                e.response.body<String?>()
            } catch (bodyError: SerializationException) {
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

        // If spendings is absent, rewards is null and error is null too, so the caller gets
        // neither rewards nor an error. Campaigns typed "Variable" are dropped. For example, three
        // spendings with one Variable yield two rewards.
        val rewards = response.mapCatching {
            it.campaigns.spendings?.filterNot { reward ->
                reward.campaignTypeString == "Variable"
            }?.map { it.toReward() }
        }

        return RewardsResult(rewards = rewards.getOrNull(), error = rewards.exceptionOrNull())
    }

    override suspend fun redeemReward(
        rewardId: String,
        pointsToRedeem: String,
        customer: Customer
    ): CouponResult {
        val response: Result<List<StampedRedeemRewardDto>> = try {
            Result.success(
                client.request {
                    // The path carries the store hash, customer id and reward id. The store hash
                    // is also repeated as the sId parameter.
                    stamped("api/v3/loyalty/shops/$storeHash/customers/${customer.id}/redeem-reward/$rewardId")

                    parameter("sId", storeHash)
                    contentType(ContentType.Application.Json)
                    headers {
                        append("stamped-api-key", privateKey)
                    }

                    method = HttpMethod.Post
                }.body<List<StampedRedeemRewardDto>>()
            )
        } catch (e: ClientRequestException) {
            val errorBody = try {
                e.response.body<String?>()
            } catch (bodyError: SerializationException) {
                null
            }
            Result.failure(Throwable("${e.response.status.value}: $errorBody"))
        } catch (e: ServerResponseException) {
            val errorBody = try {
                e.response.body<String?>()
            } catch (bodyError: SerializationException) {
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
        // A mapping failure in toCouponCode becomes the coupon result's error, just like a request
        // failure.
        return response.mapCatching { it.toCouponCode(rewardId)  }.let {
            CouponResult(coupon = it.getOrNull(), error = it.exceptionOrNull())
        }
    }

    /**
     * takeFrom fixes the host to stamped.io, and each caller supplies only the path. That path is
     * assigned as an already-encoded path, so any special characters in the interpolated values go
     * through as they are.
     */
    private fun HttpRequestBuilder.stamped(path: String) {
        url {
            takeFrom("https://stamped.io")
            encodedPath = path
        }
    }
}

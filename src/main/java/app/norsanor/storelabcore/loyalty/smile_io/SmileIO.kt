/*
 * Connects the loyalty integration to the Smile.io REST API: it looks up a customer by email,
 * lists points products as rewards, and buys a points product to get a coupon. Every request goes
 * through one shared client that applies the common configuration and sends the API key as a
 * bearer token. The smileIO helper points each request at the Smile.io host. Each public method
 * turns transport, HTTP-status and parsing exceptions into a failed Result. It then maps the
 * response DTO to a domain object with mapCatching and splits the outcome into a value/error
 * result object.
 */
package app.norsanor.storelabcore.loyalty.smile_io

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
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import io.ktor.http.takeFrom
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.SerializationException

/**
 * The engine is injected, so a caller can supply a mock engine. infoUrl is only passed on to the
 * customer mapping.
 */
class SmileIO(
    engine: HttpClientEngine,
    private val apiKey: String,
    private val infoUrl: String,
) : CustomerLoyaltyIntegration() {

    /**
     * The client is built once per instance and shared by all three calls.
     */
    private val client = HttpClient(engine) {
        commonConfig()

        install(Auth) {
            bearer {
                loadTokens {
                    // The API key is the access token; nothing here refreshes it.
                    BearerTokens(apiKey, "")
                }
            }
        }
    }

    override val loyaltyType: LoyaltyType
        get() = LoyaltyType.SMILE_IO

    /**
     * The result holds a customer, an error, or neither. Neither is returned when the lookup
     * succeeds but no customer matches the email.
     */
    override suspend fun getCustomerDetails(email: String): CustomerResult {
        // HTTP errors become "<status>: <response body>", other known failures get a prefixed message
        val result: Result<SmileDto> = try {
            val response: HttpResponse = client.get {
                smileIO(path = "v1/customers")
                // The email is sent as a query parameter, so the Smile.io API does the filtering.
                parameter("email", email)
            }
            Result.success(response.body<SmileDto>())
        } catch (e: ClientRequestException) {
            // The error body is read as text for the message; if it cannot be read as a String,
            // the message shows null.
            val errorBody = try {
                e.response.body<String?>()
            } catch (error: SerializationException) {
                null
            }
            Result.failure(Throwable("${e.response.status.value}: $errorBody"))
        } catch (e: ServerResponseException) {
            val errorBody = try {
                e.response.body<String?>()
            } catch (error: SerializationException) {
                null
            }
            Result.failure(Throwable("${e.response.status.value}: $errorBody"))
        } catch (e: IOException) {
            Result.failure(Throwable("Network Error: " + e.message))
        } catch (e: SerializationException) {
            Result.failure(Throwable("Serialization Error: " + e.message))
        } catch (e: JsonConvertException) {
            Result.failure(Throwable("Json parse error: " + e.message))
        }
        // mapCatching also turns exceptions thrown while converting the DTO into a failure, so the
        // method returns its result instead of throwing.
        return result.mapCatching {
            // Only the first customer is used if the response lists several.
            it.customers.firstOrNull()?.toCustomer(infoUrl = infoUrl)
        }.let { CustomerResult(it.getOrNull(), it.exceptionOrNull()) }
    }

    override suspend fun getRewards(customer: Customer): RewardsResult {
        val result: Result<SmileRewardsDto> = try {
            val response = client.get {
                // The full catalogue is fetched; the customer argument plays no part in the
                // request.
                smileIO(path = "v1/points_products")
            }
            Result.success(response.body<SmileRewardsDto>())
        } catch (e: ClientRequestException) {
            val errorBody = try {
                e.response.body<String?>()
            } catch (error: SerializationException) {
                null
            }
            Result.failure(Throwable("${e.response.status.value}: $errorBody"))
        } catch (e: ServerResponseException) {
            val errorBody = try {
                e.response.body<String?>()
            } catch (error: SerializationException) {
                null
            }
            Result.failure(Throwable("${e.response.status.value}: $errorBody"))
        } catch (e: IOException) {
            Result.failure(Throwable("Network Error: " + e.message))
        } catch (e: SerializationException) {
            Result.failure(Throwable("Serialization Error: " + e.message))
        } catch (e: JsonConvertException) {
            Result.failure(Throwable("Json parse error: " + e.message))
        }
        return result.mapCatching {
            // Only products whose exchangeType is exactly "fixed" become rewards. For example, a
            // list holding one "fixed" and one "variable" product yields one reward.
            it.pointsProducts.filter { dto -> dto.exchangeType == "fixed" }.map { dto -> dto.toReward() }
        }.let { RewardsResult(it.getOrNull(), it.exceptionOrNull()) }
    }

    /**
     * rewardId becomes part of the URL path, and both numeric strings are parsed before the
     * request is sent.
     */
    override suspend fun redeemReward(rewardId: String, pointsToRedeem: String, customer: Customer): CouponResult {
        val result: Result<SmileRedeemResponseDto> = try {
            val response = client.post {
                smileIO(path = "v1/points_products/$rewardId/purchase")
                contentType(ContentType.Application.Json)
                // The customer id and point count are sent as integers, so both strings must hold
                // whole numbers.
                setBody(SmileRedeemRequest(customer.id.toInt(), pointsToRedeem.toInt()))
            }
            Result.success(response.body<SmileRedeemResponseDto>())
        } catch (e: ClientRequestException) {
            val errorBody = try {
                e.response.body<String?>()
            } catch (error: SerializationException) {
                null
            }
            Result.failure(Throwable("${e.response.status.value}: $errorBody"))
        } catch (e: ServerResponseException) {
            val errorBody = try {
                e.response.body<String?>()
            } catch (error: SerializationException) {
                null
            }
            Result.failure(Throwable("${e.response.status.value}: $errorBody"))
        } catch (e: IOException) {
            Result.failure(Throwable("Network Error: " + e.message))
        } catch (e: SerializationException) {
            Result.failure(Throwable("Serialization Error: " + e.message))
        } catch (e: JsonConvertException) {
            Result.failure(Throwable("Json parse error: " + e.message))
        }
        return result.mapCatching {
            // The coupon is derived from the purchase response DTO.
            it.toCouponCode()
        }.let { CouponResult(it.getOrNull(), it.exceptionOrNull()) }
    }

    /**
     * This sets the host and path on the request builder; the query and body are left to the
     * caller's block.
     */
    private fun HttpRequestBuilder.smileIO(path: String) {
        url {
            takeFrom("https://api.smile.io")
            // The host comes from takeFrom, and this line replaces any path that came with it.
            encodedPath = path
        }
    }
}

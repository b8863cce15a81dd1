/*
 * Connects the store's loyalty layer to the Yotpo loyalty REST API through a Ktor client that
 * carries the guid and API key on every request. Each public operation points its request at the
 * fixed host through the yotPo helper. It then wraps the decoded body, or a caught HTTP, network
 * or parsing exception, in a Kotlin Result and maps the value into the shared loyalty model.
 * Customer lookup also calls createReferralLink, which turns its own caught failures into null, so
 * a failed referral request still yields a customer. Callers get a value-or-error result object
 * instead of a thrown exception for the caught types.
 */
package app.norsanor.storelabcore.loyalty.yotpo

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
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.encodedPath
import io.ktor.http.takeFrom
import io.ktor.serialization.JsonConvertException

import java.io.IOException

import kotlinx.serialization.SerializationException

/**
 * guId and apiKey are used only as request headers. infoUrl is passed unchanged into each customer
 * built by getCustomerDetails.
 */
public class YotPo(
    engine: HttpClientEngine,
    private val guId: String,
    private val apiKey: String,
    private val infoUrl: String
) : CustomerLoyaltyIntegration() {

    override val loyaltyType: LoyaltyType
        get() = LoyaltyType.YOT_PO

    /**
     * Built once per instance and shared by every call. commonConfig is applied before the default
     * request block, so these headers are added to GETs and POSTs alike.
     */
    private val client = HttpClient(engine) {
        commonConfig()

        defaultRequest {
            headers {
                append("x-guid", guId)
                append("x-api-key", apiKey)
                append("Content-Type", "application/json")
            }
        }
    }

    /**
     * Runs a GET for the customer by email. On success, the mapCatching block makes a second
     * request for the referral link and converts both. Any exception thrown inside that block,
     * such as one from toCustomer, becomes the failure instead of propagating.
     */
    override suspend fun getCustomerDetails(email: String): CustomerResult {
        val loyaltyCustomerResult = try {
            Result.success(
                client.get {
                    yotPo("api/v2/customers")
                    parameter("customer_email", email)
                }.body<YotPoCustomerDto>()
            )
        } catch (e: ClientRequestException) {
            // A 4xx response becomes a message of the status code followed by the raw body text,
            // for example "404: " plus the server's JSON. If reading the body fails with a
            // SerializationException, the text ends in "null".
            Result.failure(
                Throwable(
                    "${e.response.status.value}: ${
                        try {
                            e.response.body<String?>()
                        } catch (serializationError: SerializationException) {
                            null
                        }
                    }"
                )
            )
        } catch (e: ServerResponseException) {
            // 5xx responses get the same status-plus-body text as the 4xx case.
            Result.failure(
                Throwable(
                    "${e.response.status.value}: ${
                        try {
                            e.response.body<String?>()
                        } catch (serializationError: SerializationException) {
                            null
                        }
                    }"
                )
            )
        } catch (e: IOException) {
            // Transport failures, such as a dropped connection, are reported with only the
            // exception message.
            Result.failure(Throwable("Network Error: ${e.message}"))
        } catch (e: SerializationException) {
            Result.failure(Throwable("Serialization Error: ${e.message}"))
        } catch (e: JsonConvertException) {
            Result.failure(Throwable("Json parse error: ${e.message}"))
        }.mapCatching { loyaltyCustomer ->
            loyaltyCustomer.toCustomer(createReferralLink(email), infoUrl)
        }

        // Exactly one of the two arguments is non-null, because a Result holds either a value or
        // an exception.
        return CustomerResult(loyaltyCustomerResult.getOrNull(), loyaltyCustomerResult.exceptionOrNull())
    }

    /**
     * Sends a POST with the email as a query parameter. Every caught failure collapses to null and
     * its message is dropped, so callers cannot tell an error apart from a missing referral.
     */
    private suspend fun createReferralLink(email: String): YotPoReferralDto? {
        return try {
            Result.success(
                client.post {
                    yotPo("api/v2/referral/referrer")
                    parameter("email", email)
                }.body<YotPoReferralDto>()
            )
        } catch (e: ClientRequestException) {
            Result.failure(
                Throwable(
                    "${e.response.status.value}: ${
                        try {
                            e.response.body<String?>()
                        } catch (serializationError: SerializationException) {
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
                        } catch (serializationError: SerializationException) {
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
        }.getOrNull()
    }

    /**
     * Lists the redemption options for the customer's email.
     */
    override suspend fun getRewards(customer: Customer): RewardsResult {
        val rewardResult = try {
            Result.success(
                client.get {
                    yotPo("api/v2/redemption_options")
                    parameter("customer_email", customer.email)
                }.body<List<YotPoRewardsDto>>()
            )
        } catch (e: ClientRequestException) {
            Result.failure(
                Throwable(
                    "${e.response.status.value}: ${
                        try {
                            e.response.body<String?>()
                        } catch (serializationError: SerializationException) {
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
                        } catch (serializationError: SerializationException) {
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
        }.mapCatching { loyaltyRewards ->
            loyaltyRewards
                .filter { it.discountType == "fixed_amount" }
                .map { it.toReward() }
        }

        return RewardsResult(rewardResult.getOrNull(), rewardResult.exceptionOrNull())
    }

    /**
     * pointsToRedeem is forwarded as the same string it arrives as.
     */
    override suspend fun redeemReward(
        rewardId: String,
        pointsToRedeem: String,
        customer: Customer
    ): CouponResult {
        val couponResult = try {
            Result.success(
                client.post {
                    yotPo("api/v2/redemptions")
                    // The request object is serialized as the JSON body. The Content-Type header
                    // comes from the client's default headers.
                    setBody(
                        YotPoRedeemRequest(
                            rewardId.toDouble(),
                            customer.email,
                            pointsToRedeem
                        )
                    )
                }.body<YotPoRedeemResponseDto>()
            )
        } catch (e: ClientRequestException) {
            Result.failure(
                Throwable(
                    "${e.response.status.value}: ${
                        try {
                            e.response.body<String?>()
                        } catch (serializationError: SerializationException) {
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
                        } catch (serializationError: SerializationException) {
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
        }.mapCatching { loyaltyCoupon ->
            loyaltyCoupon.toCouponCode()
        }

        return CouponResult(couponResult.getOrNull(), couponResult.exceptionOrNull())
    }

    /**
     * Sets the scheme and host from the base address, then replaces the path with the given
     * relative one. Every request block calls this before adding its query parameters.
     */
    private fun HttpRequestBuilder.yotPo(changeUrl: String) {
        url {
            takeFrom("https://loyalty.yotpo.com")
            encodedPath = changeUrl
        }
    }
}

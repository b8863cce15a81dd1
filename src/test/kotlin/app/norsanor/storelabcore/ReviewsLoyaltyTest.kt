package app.norsanor.storelabcore

import app.norsanor.storelabcore.loyalty.smile_io.SmileIO
import app.norsanor.storelabcore.reviews.model.ReviewsRequest
import app.norsanor.storelabcore.reviews.stamped.StampedReviews
import app.norsanor.storelabcore.reviews.trustpilot.TrustPilot
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.engine.mock.toByteArray
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Reviews and loyalty providers on a MockEngine, read through the shared model names.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReviewsLoyaltyTest {
    private val products = listOf(ReviewsRequest("SKU-1", "1"))

    @Test
    fun failedBatchComesBackAsAnErrorNotAThrow() = runBlocking {
        val down = MockEngine { respond("down", HttpStatusCode.ServiceUnavailable) }
        for (reviews in listOf(StampedReviews(down, "key", "shop.example"), TrustPilot(down, "bu", "key"))) {
            val result = reviews.getBatchReviews(products)
            assertNull(result.batchReviews)
            assertEquals("503: down", result.error?.message)
        }
    }

    @Test
    fun smileCustomerRewardsAndRedeemUseTheSharedNames() = runBlocking {
        var redeemBody = ""
        val smile = SmileIO(MockEngine { request ->
            val path = request.url.encodedPath
            if (path.endsWith("/purchase")) redeemBody = String(request.body.toByteArray())
            val body = when {
                path == "/v1/customers" -> """{"customers":[{"id":7,"first_name":"Ann","last_name":"Lee","email":"ann@example.com","points_balance":250,"referral_url":"https://r"}]}"""
                path == "/v1/points_products" -> """{"points_products":[
                    {"id":3,"exchange_type":"fixed","points_price":100,"variable_points_step":null,"variable_points_step_reward_value":null,"variable_points_min":null,"variable_points_max":null,"exchange_description":"100 points","created_at":"","updated_at":"",
                     "reward":{"id":1,"value":5.0,"name":"£5 off","description":null,"image_url":"","created_at":"","updated_at":""}},
                    {"id":4,"exchange_type":"variable","points_price":null,"variable_points_step":1,"variable_points_step_reward_value":1,"variable_points_min":1,"variable_points_max":9,"exchange_description":"","created_at":"","updated_at":"",
                     "reward":{"id":2,"value":null,"name":"Variable","description":null,"image_url":"","created_at":"","updated_at":""}}]}"""
                else -> """{"points_purchase":{"id":1,"created_at":"","customer_id":7,"points_product_id":3,"points_spent":100,"updated_at":"",
                    "fulfilled_reward":{"id":1,"code":"SAVE-1","created_at":"","image_url":"","name":"","source_description":"","updated_at":"","used_at":null},
                    "reward_fulfillment":{"id":1,"code":"SAVE-1","created_at":"","image_url":"","name":"","source_description":"","updated_at":"","used_at":null}}}"""
            }
            respond(body, HttpStatusCode.OK, headersOf(HttpHeaders.ContentType, "application/json"))
        }, "key", "https://info")

        val customer = smile.getCustomerDetails("ann@example.com").customer!!
        assertEquals(listOf("7", "250", "https://r", "https://info"),
            listOf(customer.id, customer.totalLoyaltyPoints, customer.referralUrl, customer.loyaltyInfoUrl))
        val reward = smile.getRewards(customer).rewards!!.single()
        assertEquals(listOf("£5 off", "100 points", "100"),
            listOf(reward.rewardTitle, reward.rewardExchangeDescription, reward.pointsToPurchase))
        val coupon = smile.redeemReward(reward.id, reward.pointsToPurchase!!, customer)
        assertEquals("SAVE-1", coupon.coupon?.couponCode)
        assertEquals("""{"customer_id":7,"points_to_spend":100}""", redeemBody)
    }
}

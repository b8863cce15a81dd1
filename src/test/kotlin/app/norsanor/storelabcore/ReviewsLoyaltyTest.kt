package app.norsanor.storelabcore

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.norsanor.core.ResourceProvider
import app.norsanor.core.di.Analytics_ProvideNorsaNorAnalyticsFactory
import app.norsanor.data.di.NorsaNorModule_ProvideAnalyticsRepositoryFactory
import app.norsanor.data.di.NorsaNorModule_ProvideSaveProductsRepositoryFactory
import app.norsanor.datastore.DataStoreModule_ProvideDataStoreManagerFactory
import app.norsanor.datastore.SessionManagerImpl
import app.norsanor.domain.interactor.wishlist.ToggleWishlist
import app.norsanor.domain.utils.NorsaNorCoreInitializer
import app.norsanor.productdetail.reviews.ReviewsViewModel_Factory
import app.norsanor.room.PersistenceModule_ProvideAppDatabaseFactory
import app.norsanor.room.PersistenceModule_ProvideRecentlyViewedProductDaoFactory
import app.norsanor.room.PersistenceModule_ProvideWishlistItemDaoFactory
import app.norsanor.sedmanshoesltd.domain.FiltersUseCase
import app.norsanor.sedmanshoesltd.domain.GetCollection
import app.norsanor.sedmanshoesltd.domain.GetCollectionProducts
import app.norsanor.sedmanshoesltd.presentation.collection.CollectionViewModel
import app.norsanor.storelabcore.reviews.ReviewsIntegration
import app.norsanor.storelabcore.reviews.shopify.ShopifyReviews
import app.shopify.data.di.ShopifyInitializer
import app.shopify.data.di.ShopifyModule
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertTrue
import kotlinx.coroutines.withTimeout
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

    // Against the stand-ins: the data service's client decides the provider, as NorsaNorCoreInitializer loads it.
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val store = DataStoreModule_ProvideDataStoreManagerFactory.provideDataStoreManager(app)

    private suspend fun core(clientId: String): NorsaNorCoreInitializer {
        store.setClientId(clientId)
        store.setShopDomain("demo-store.myshopify.example")
        store.setStorefrontAccessToken("storefront-token-demo")
        store.setStoreLanguage("EN")
        store.updateUserUpdatedCountry("GB")
        val core = NorsaNorCoreInitializer(ResourceProvider(app), store, CoroutineScope(Dispatchers.IO))
        core.initialize()
        withTimeout(10_000) { while (core.platform == null) delay(20) }
        return core
    }

    /** Lets the main looper (viewModelScope) run until the condition holds. */
    private fun awaitMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** J21 and J10: the product page's reviews through ReviewsViewModel, the grid's stars through CollectionViewModel. */
    private fun reviewsThrough(clientId: String, provider: KClass<out ReviewsIntegration>) = runBlocking {
        val core = core(clientId)
        assertEquals(provider, core.platform!!.reviewsIntegration!!::class)
        val model = ReviewsViewModel_Factory.newInstance(core,
            SavedStateHandle(mapOf("productId" to "gid://shopify/Product/1001", "productSKU" to "OXF-TAN-8")), Dispatchers.IO)
        awaitMain { model.state.value.productReviews != null }
        val reviews = model.state.value.productReviews!!.reviews!!
        assertEquals(listOf(5f, 4f), reviews.map { it.rating })
        assertEquals("Beautiful leather, true to size.", reviews[0].review.trim())

        val db = PersistenceModule_ProvideAppDatabaseFactory.provideAppDatabase(app)
        val saved = NorsaNorModule_ProvideSaveProductsRepositoryFactory.provideSaveProductsRepository(
            PersistenceModule_ProvideWishlistItemDaoFactory.provideWishlistItemDao(db),
            PersistenceModule_ProvideRecentlyViewedProductDaoFactory.provideRecentlyViewedProductDao(db))
        val analytics = NorsaNorModule_ProvideAnalyticsRepositoryFactory.provideAnalyticsRepository(
            Analytics_ProvideNorsaNorAnalyticsFactory.provideNorsaNorAnalytics(app), SessionManagerImpl(app), store, app)
        val shopify = ShopifyInitializer(store, app, CoroutineScope(Dispatchers.IO))
        val products = ShopifyModule.provideProductsRepository(shopify, store)
        val grid = CollectionViewModel(SavedStateHandle(mapOf("collectionId" to "gid://shopify/Collection/4002")), saved,
            GetCollectionProducts(core, products, GetCollection(ShopifyModule.provideCollectionRepository(shopify, store))),
            FiltersUseCase(), ToggleWishlist(saved, analytics), core, Dispatchers.IO, Dispatchers.Default)
        grid.loadReviews(products.getProductsByIDs(listOf("gid://shopify/Product/1001", "gid://shopify/Product/1004"))!!.products)
        val watching = CoroutineScope(Dispatchers.IO).launch { grid.uiState.collect {} }
        awaitMain { grid.uiState.value.batchReviews.isNotEmpty() }
        watching.cancel()
        val stars = grid.uiState.value.batchReviews
        // keyed by SKU or by product number, whichever the provider keys ratings by
        assertEquals(listOf(4.5f to "2", 3f to "1"), stars.filter { it.numberOfRatings != "0" }.map { it.rating to it.numberOfRatings })
        db.close()
    }

    @Test fun stampedReviewsAndRatings() = reviewsThrough("Store TAK", StampedReviews::class)
    @Test fun trustpilotReviewsAndRatings() = reviewsThrough("Store another country", TrustPilot::class)
    @Test fun shopifyReviewsAndRatings() = reviewsThrough("lion", ShopifyReviews::class)
}

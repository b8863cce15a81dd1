/*
 * Checks the reviews and loyalty providers in two ways. A MockEngine that answers every call with
 * 503 shows two review providers returning an error result. The remaining tests load a stored
 * client's platform through NorsaNorCoreInitializer, then drive the product page's reviews, a
 * collection grid's ratings and the rewards screen through view models built by hand from
 * generated factories. Those view models work on viewModelScope, so results are awaited by letting
 * the main looper run.
 */
package app.norsanor.storelabcore

import app.norsanor.testing.waitUntil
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
import org.junit.Assert.assertTrue
import kotlinx.coroutines.withTimeout
import app.norsanor.storelabcore.loyalty.smile_io.SmileIO
import app.norsanor.storelabcore.loyalty.CustomerLoyaltyIntegration
import app.norsanor.storelabcore.loyalty.loyalty_lion.LoyaltyLion
import app.norsanor.storelabcore.loyalty.stamped.StampedLoyalty
import app.norsanor.storelabcore.loyalty.yotpo.YotPo
import app.norsanor.storelabcore.reviews.reviews_io.ReviewsIO
import app.norsanor.data.di.NorsaNorModule
import app.norsanor.data.di.NorsaNorModule_ProvideAccountRepositoryFactory
import app.norsanor.data.di.NorsaNorModule_ProvideCustomerApiFactory
import app.norsanor.room.PersistenceModule_ProvideCustomerDaoFactory
import app.norsanor.sedmanshoesltd.di.NetworkModule
import app.norsanor.sedmanshoesltd.domain.GetCustomerDetails_Factory
import app.norsanor.sedmanshoesltd.domain.GetCustomerInfo_Factory
import app.norsanor.sedmanshoesltd.domain.GetRewards_Factory
import app.norsanor.sedmanshoesltd.domain.RedeemReward_Factory
import app.norsanor.sedmanshoesltd.presentation.account.rewards.RewardsViewModel_Factory
import app.norsanor.storelabcore.reviews.model.ReviewsRequest
import app.norsanor.storelabcore.reviews.stamped.StampedReviews
import app.norsanor.storelabcore.reviews.trustpilot.TrustPilot
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Reviews and loyalty providers through the shared model names: a failed batch on a MockEngine, then each provider
// against its stand-in.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReviewsLoyaltyTest {
    /**
     * A single request entry, enough to make a batch call whose answer is always a failure.
     */
    private val products = listOf(ReviewsRequest("SKU-1", "1"))

    @Test
    fun failedBatchComesBackAsAnErrorNotAThrow() = runBlocking {
        val down = MockEngine { respond("down", HttpStatusCode.ServiceUnavailable) }
        // Both providers take the failing engine directly. Each must return a null batch with
        // "503: down" as the message rather than throw.
        for (reviews in listOf(StampedReviews(down, "key", "shop.example"), TrustPilot(down, "bu", "key"))) {
            val result = reviews.getBatchReviews(products)
            assertNull(result.batchReviews)
            assertEquals("503: down", result.error?.message)
        }
    }

    // Against the stand-ins: the data service's client decides the provider, as NorsaNorCoreInitializer loads it.
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val store = DataStoreModule_ProvideDataStoreManagerFactory.provideDataStoreManager(app)

    /**
     * Everything except the client id is fixed, so the id alone selects the providers. The
     * platform is polled every 20 ms for up to 10 seconds because it appears only after
     * initialize.
     */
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
    private fun awaitMain(condition: () -> Boolean) = waitUntil(timeoutMillis = 10_000, done = condition)

    /** The product page's reviews through ReviewsViewModel, the grid's stars through CollectionViewModel. */
    private fun reviewsThrough(clientId: String, provider: KClass<out ReviewsIntegration>) = runBlocking {
        val core = core(clientId)
        assertEquals(provider, core.platform!!.reviewsIntegration!!::class)
        // The handle supplies the product id and SKU as saved arguments. No load call follows, so
        // the view model starts loading from these alone and the test only waits.
        val model = ReviewsViewModel_Factory.newInstance(core,
            SavedStateHandle(mapOf("productId" to "gid://shopify/Product/1001", "productSKU" to "OXF-TAN-8")), Dispatchers.IO)
        awaitMain { model.state.value.productReviews != null }
        val reviews = model.state.value.productReviews!!.reviews!!
        assertEquals(listOf(5f, 4f), reviews.map { it.rating })
        // The text is compared after trim, so surrounding whitespace does not matter.
        assertEquals("Beautiful leather, true to size.", reviews[0].review.trim())

        // The database backs the wishlist and recently viewed DAOs the grid needs, and it is
        // closed at the end of the test.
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
        // Two products are fetched by id and handed straight to loadReviews, whose ratings land in
        // batchReviews.
        grid.loadReviews(products.getProductsByIDs(listOf("gid://shopify/Product/1001", "gid://shopify/Product/1004"))!!.products)
        // Collecting keeps a subscriber on uiState while the test waits; the job is cancelled once
        // the ratings have arrived.
        val watching = CoroutineScope(Dispatchers.IO).launch { grid.uiState.collect {} }
        awaitMain { grid.uiState.value.batchReviews.isNotEmpty() }
        watching.cancel()
        val stars = grid.uiState.value.batchReviews
        // keyed by SKU or by product number, whichever the provider keys ratings by
        assertEquals(listOf(4.5f to "2", 3f to "1"), stars.filter { it.numberOfRatings != "0" }.map { it.rating to it.numberOfRatings })
        db.close()
    }

    /**
     * Each client id is paired with the reviews provider its platform must load.
     */
    @Test fun stampedReviewsAndRatings() = reviewsThrough("Store TAK", StampedReviews::class)
    @Test fun trustpilotReviewsAndRatings() = reviewsThrough("Store another country", TrustPilot::class)
    @Test fun shopifyReviewsAndRatings() = reviewsThrough("lion", ShopifyReviews::class)
    @Test fun reviewsIoReviewsAndRatings() = reviewsThrough("Ski-Doo", ReviewsIO::class)

    /** The signed-in Shopify customer's points and rewards through RewardsViewModel; a redeem spends the points for a new code. */
    private fun loyaltyThrough(clientId: String, provider: KClass<out CustomerLoyaltyIntegration>, rewards: List<String>) = runBlocking {
        val core = core(clientId)
        assertEquals(provider, core.platform!!.customerLoyaltyIntegration!!::class)
        // Signs a customer in and stores the access token with its expiry, so the rewards model
        // sees a signed-in customer.
        val customers = ShopifyModule.provideCustomerRepository(app, store, ShopifyInitializer(store, app, CoroutineScope(Dispatchers.IO)))
        val token = customers.signInCustomer("jane@example.com", "secret123").data!!
        store.setAccessTokenAndTokenExpiry(token.accessToken, token.expiresAt)
        val db = PersistenceModule_ProvideAppDatabaseFactory.provideAppDatabase(app)
        val accounts = NorsaNorModule_ProvideAccountRepositoryFactory.provideAccountRepository(
            PersistenceModule_ProvideCustomerDaoFactory.provideCustomerDao(db), app,
            NorsaNorModule_ProvideCustomerApiFactory.provideCustomerApi(NorsaNorModule.provideRetrofit(app, NetworkModule.getOkHttpClient())))
        val res = ResourceProvider(app)
        // Customer details combine the store, the account repository and the Shopify customer
        // repository. Rewards and redemption go through core, so the loyalty provider is the one
        // on the client's platform.
        val model = RewardsViewModel_Factory.newInstance(
            GetCustomerInfo_Factory.newInstance(GetCustomerDetails_Factory.newInstance(store, accounts, customers), core, res),
            GetRewards_Factory.newInstance(core, res), RedeemReward_Factory.newInstance(core, res), Dispatchers.IO, Dispatchers.Default)
        // A set rewardList marks the end of loading, and customer is read afterwards with !!, so
        // it must be loaded by then.
        awaitMain { model.state.value.rewardList != null }
        // Points arrive as a string. The starting balance is kept so the redeem's cost can be
        // checked, for example 1200 before means waiting for "700".
        val points = model.state.value.customer!!.totalLoyaltyPoints.toInt()
        // the referral link and the loyalty info page
        assertTrue(model.state.value.customer!!.referralUrl!!.contains("JANE501"))
        assertEquals("https://demo-store.myshopify.example/pages/rewards", model.state.value.customer!!.loyaltyInfoUrl)
        assertEquals(rewards, model.state.value.rewardList!!.map { it.rewardTitle })
        // Redeeming the first reward must lower the balance by exactly 500 and produce a coupon
        // code that matches the pattern, ending in four digits.
        model.redeemReward(model.state.value.rewardList!!.first())
        awaitMain { model.state.value.customer?.totalLoyaltyPoints == "${points - 500}" }
        assertTrue(model.state.value.couponCode!!, model.state.value.couponCode!!.matches(Regex("FIVEOFF-501-\\d{4}")))
        db.close()
    }

    /**
     * The two rewards every provider is expected to list. For LoyaltyLion a third, per-points
     * reward follows them.
     */
    private val fixed = listOf("£5 off", "£10 off")
    @Test fun smileLoyalty() = loyaltyThrough("Ski-Doo", SmileIO::class, fixed)
    @Test fun yotpoLoyalty() = loyaltyThrough("Store TAK", YotPo::class, fixed)
    @Test fun stampedLoyalty() = loyaltyThrough("Store another country", StampedLoyalty::class, fixed)
    @Test fun loyaltyLionLoyalty() = loyaltyThrough("lion", LoyaltyLion::class, fixed + "£1 off per 100 points")
}

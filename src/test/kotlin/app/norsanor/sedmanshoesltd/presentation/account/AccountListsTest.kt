package app.norsanor.sedmanshoesltd.presentation.account

import android.app.Activity
import android.content.Intent
import app.norsanor.core.Resource
import app.norsanor.domain.model.local.Notification
import app.norsanor.domain.model.local.RecentlyViewed
import app.norsanor.domain.model.local.Wishlist
import app.norsanor.domain.model.norsanor.Countries
import app.norsanor.domain.model.shopify.Money
import app.norsanor.domain.model.shopify.Order
import app.norsanor.domain.model.shopify.OrderFulfillmentStatus
import app.norsanor.domain.model.shopify.Shop
import app.norsanor.domain.model.shopify.ShopPolicy
import app.norsanor.domain.model.shopify.localization.AvailableCountry
import app.norsanor.domain.model.shopify.localization.AvailableCurrency
import app.norsanor.domain.model.shopify.localization.AvailableLanguage
import app.norsanor.domain.model.shopify.localization.Localisation
import app.norsanor.domain.model.shopify.localization.Localization
import app.norsanor.domain.repository.CountriesRepository
import app.norsanor.domain.repository.NotificationRepository
import app.norsanor.domain.repository.SavedProductsRepository
import app.norsanor.domain.repository.ShopifyRepository
import app.norsanor.domain.interactor.wishlist.ToggleWishlist_Factory
import app.norsanor.domain.utils.NorsaNorCoreInitializer
import app.norsanor.resources.R
import app.norsanor.sedmanshoesltd.domain.GetCustomerDetails_Factory
import app.norsanor.sedmanshoesltd.domain.GetCustomerInfo_Factory
import app.norsanor.sedmanshoesltd.domain.GetRewards_Factory
import app.norsanor.sedmanshoesltd.domain.RedeemReward_Factory
import app.norsanor.sedmanshoesltd.presentation.account.notifications.NotificationViewModel_Factory
import app.norsanor.sedmanshoesltd.presentation.account.orders.OrdersViewModel_Factory
import app.norsanor.sedmanshoesltd.presentation.account.rewards.RewardsViewModel_Factory
import app.norsanor.sedmanshoesltd.presentation.settings.SettingsViewModel_Factory
import app.norsanor.sedmanshoesltd.presentation.settings.country.language.currency.LanguageAndCountryViewModel_Factory
import app.norsanor.sedmanshoesltd.presentation.wishlist.WishlistViewModel
import app.norsanor.storelabcore.Platform
import app.norsanor.storelabcore.loyalty.smile_io.SmileIO
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// J38-J43: orders, notifications inbox, rewards, settings, country/language, wishlist.
@RunWith(RobolectricTestRunner::class)
class AccountListsTest {
    private val text = { id: Int -> context.getString(id) }

    @Test
    fun ordersListSkipsMissingOrdersAndNamesTheirStatus() = runBlocking {
        val dataStore = newDataStore()
        dataStore.setAccessTokenAndTokenExpiry("token-ann", "2099-01-01T00:00:00Z")
        fun order(n: Int, status: OrderFulfillmentStatus, cancel: String? = null) = Order(
            "o$n", n, Money("0", "GBP"), null, Money("0", "GBP"), cancel, status, "2024-01-02T10:00:00Z", null)
        val orders = listOf(order(1001, OrderFulfillmentStatus.FULFILLED), null,
            order(1002, OrderFulfillmentStatus.FULFILLED, cancel = "CUSTOMER"))
        val customers = object : app.norsanor.domain.repository.CustomerRepository by unused() {
            override suspend fun getCustomerOrders(accessToken: String) =
                if (accessToken == "token-ann") Resource.Success<List<Order?>?>(orders) else Resource.Error("denied")
        }
        val model = OrdersViewModel_Factory.newInstance(dataStore, customers, Dispatchers.Unconfined, resources)
        waitUntil { model.state.value.orders.isNotEmpty() }
        val shown = model.state.value.orders
        assertEquals(listOf(1001, 1002), shown.map { it.orderNumber })
        assertEquals(listOf(text(R.string.order_completed), text(R.string.order_cancelled)),
            shown.map { model.getOrderStatus(it).orderStatus })
    }

    @Test
    fun notificationsInboxListsAndDeletesAll() {
        val inbox = MutableStateFlow<List<Notification>?>(listOf(
            Notification("n1", "Sale", "20% off", "", "spring", "collection", "c1", "", "p1")))
        val repository = object : NotificationRepository {
            override fun getAllNotifications() = inbox
            override suspend fun deleteAllNotifications() { inbox.value = emptyList() }
            override suspend fun insertNotification(notification: Notification) { inbox.value = inbox.value!! + notification }
        }
        val model = NotificationViewModel_Factory.newInstance(FakeAnalytics(), repository, Dispatchers.Unconfined)
        waitUntil { model.state.value.notifications.isNotEmpty() }
        model.sendAnalytics(model.state.value.notifications.single())
        assertEquals("logNotificationEvent", analyticsEvents.last())
        model.deleteAllNotifications()
        waitUntil { model.state.value.notifications.isEmpty() }
    }

    @Test
    fun rewardsShowPointsAndRedeemForACoupon() = runBlocking {
        val dataStore = newDataStore()
        val customers = FakeCustomerRepository()
        val accounts = FakeAccountRepository(customers.ann)
        // The loyalty integration the data service names for the client (Smile.io), on a mock engine:
        // no stand-in host serves the loyalty providers yet.
        var balance = 250
        val smile = SmileIO(MockEngine { request ->
            val body = when (request.url.encodedPath) {
                "/v1/customers" -> """{"customers":[{"id":7,"first_name":"Ann","last_name":"Lee","email":"ann@example.com","points_balance":$balance,"referral_url":"https://r"}]}"""
                "/v1/points_products" -> """{"points_products":[{"id":3,"exchange_type":"fixed","points_price":100,"variable_points_step":null,"variable_points_step_reward_value":null,"variable_points_min":null,"variable_points_max":null,"exchange_description":"100 points","created_at":"","updated_at":"",
                     "reward":{"id":1,"value":5.0,"name":"£5 off","description":null,"image_url":"","created_at":"","updated_at":""}}]}"""
                else -> { balance -= 100; """{"points_purchase":{"id":1,"created_at":"","customer_id":7,"points_product_id":3,"points_spent":100,"updated_at":"",
                    "fulfilled_reward":{"id":1,"code":"SAVE-1","created_at":"","image_url":"","name":"","source_description":"","updated_at":"","used_at":null},
                    "reward_fulfillment":{"id":1,"code":"SAVE-1","created_at":"","image_url":"","name":"","source_description":"","updated_at":"","used_at":null}}}""" }
            }
            respond(body, HttpStatusCode.OK, headersOf(HttpHeaders.ContentType, "application/json"))
        }, "key", "https://info")
        val core = NorsaNorCoreInitializer(resources, dataStore, MainScope())
        // The platform initialise() would build from the data service.
        NorsaNorCoreInitializer::class.java.getDeclaredField("platformState").apply { isAccessible = true }
            .get(core).let { @Suppress("UNCHECKED_CAST") (it as MutableStateFlow<Platform?>).value =
                Platform(null, smile, null, emptyList(), null, null, null) }
        val model = RewardsViewModel_Factory.newInstance(
            GetCustomerInfo_Factory.newInstance(GetCustomerDetails_Factory.newInstance(dataStore, accounts, customers), core, resources),
            GetRewards_Factory.newInstance(core, resources), RedeemReward_Factory.newInstance(core, resources),
            Dispatchers.Unconfined, Dispatchers.Unconfined
        )
        waitUntil { model.state.value.rewardList != null }
        assertEquals("250", model.state.value.customer?.totalLoyaltyPoints)
        val reward = model.state.value.rewardList!!.single()
        model.redeemReward(reward)
        waitUntil { model.state.value.couponCode != null && model.state.value.customer?.totalLoyaltyPoints == "150" }
        assertEquals("SAVE-1" to reward, model.state.value.couponCode to model.state.value.selectedReward)
        assertEquals("https://r" to "https://info", model.state.value.customer?.referralUrl to model.state.value.customer?.loyaltyInfoUrl)
    }

    private fun shopify(shop: Shop? = null, localisation: Localisation? = null) = object : ShopifyRepository {
        override suspend fun getStoreInfo() = Resource.Success(shop)
        override suspend fun getCountriesLanguagesAndCurrencyForAShop() = Resource.Success(localisation)
    }

    @Test
    fun settingsReadThePoliciesAndExitStoreClearsDataAndRestarts() = runBlocking {
        val dataStore = newDataStore()
        dataStore.setClientId("plain")
        val policy = ShopPolicy("p", "refund-policy", "Refund policy", "", "https://shop.example/policies/refund-policy")
        val model = SettingsViewModel_Factory.newInstance(
            shopify(Shop("s", listOf("GB"), policy, null, null)), dataStore, Dispatchers.Unconfined, Dispatchers.Unconfined, resources)
        waitUntil { model.state.value.shop != null }
        assertEquals(policy.url, model.state.value.shop?.refundPolicy?.url)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        model.exitStore(activity)
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        assertEquals("", dataStore.getClientId().first())
    }

    @Test
    fun countryCurrencyAndLanguageAreSavedAsTheUsersChoice() = runBlocking {
        val dataStore = newDataStore()
        dataStore.setStoreLanguage("EN")
        val english = AvailableLanguage("EN", "English")
        val countries = listOf(
            AvailableCountry("GB", "United Kingdom", AvailableCurrency("GBP", "British Pound", "£"), listOf(english)),
            AvailableCountry("FR", "France", AvailableCurrency("EUR", "Euro", "€"), listOf(english, AvailableLanguage("FR", "Français"))))
        val stored = listOf(Countries("FR", "🇫🇷", "France", provinces = emptyList()))
        val model = LanguageAndCountryViewModel_Factory.newInstance(
            shopify(localisation = Localisation(Localization(countries))),
            object : CountriesRepository { override suspend fun getCountries() = stored },
            dataStore, Dispatchers.Unconfined)
        waitUntil { model.localisationState.value.localisation != null }
        assertEquals(listOf("FR", "GB"), model.localisationState.value.localisation!!.localization.availableCountries.map { it.isoCode })
        assertEquals(stored, model.localisationState.value.countries)

        model.updateCountryAndCurrency(countries[1])
        model.updateLanguage("FR")
        model.save()
        assertEquals(listOf("FR", "FR", "€"),
            listOf(dataStore.getStoreCountry().first(), dataStore.getStoreLanguage().first(), dataStore.getStoreCurrencySymbol().first()))
    }

    @Test
    fun wishlistListsRemovesAndOpensProducts() {
        val saved = MutableStateFlow(listOf(
            Wishlist("p1", "Boot", null, "80.00", "GBP"), Wishlist("p2", "Sandal", null, "40.00", "GBP")))
        val repository = object : SavedProductsRepository {
            override fun getWishlistProducts() = saved
            override suspend fun saveProductToWishlist(product: Wishlist) { saved.value = saved.value + product }
            override suspend fun deleteWishlistProductByID(productId: String) { saved.value = saved.value.filter { it.productId != productId } }
            override val recentlyViewedProduct = flowOf<RecentlyViewed?>(null)
            override fun getRecentlyViewedProducts() = flowOf(emptyList<RecentlyViewed>())
            override suspend fun saveRecentlyViewedProduct(product: RecentlyViewed) = Unit
        }
        val analytics = FakeAnalytics()
        val model = WishlistViewModel(analytics, repository, ToggleWishlist_Factory.newInstance(repository, analytics),
            Dispatchers.Unconfined, Dispatchers.Unconfined)
        waitUntil { model.state.value.wishlist?.size == 2 }
        val boot = model.state.value.wishlist!!.first()
        model.onItemExpanded("p1")
        model.logProductSelected(0, boot)
        assertEquals("logProductSelectedEvent", analyticsEvents.last())
        model.deleteProduct(boot)
        waitUntil { model.state.value.wishlist?.map { it.productId } == listOf("p2") }
        assertEquals(emptyList<String>(), model.state.value.revealedCardIdsList)
    }
}

/*
 * Exercises the data-service repositories and the Room-backed ones, built through the static
 * provider functions of the generated factory classes under Robolectric. JUnit creates a test
 * instance per method, so each test gets its own database object from the property initializers,
 * and @After closes it. The client test reads a client, its design, homepage and collections, and
 * subscribes a device. The other tests write and read the wishlist, recently viewed products,
 * notifications, subscriptions and the customer, and read countries and provinces from the list
 * bundled with the app.
 */
package app.norsanor.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.norsanor.core.ResourceProvider
import app.norsanor.data.di.NorsaNorModule_ProvideAccountRepositoryFactory
import app.norsanor.data.di.NorsaNorModule_ProvideClientApiFactory
import app.norsanor.data.di.NorsaNorModule_ProvideClientRepositoryFactory
import app.norsanor.data.di.NorsaNorModule_ProvideCountriesRepositoryFactory
import app.norsanor.data.di.NorsaNorModule_ProvideCustomerApiFactory
import app.norsanor.data.di.NorsaNorModule_ProvideNotificationRepositoryFactory
import app.norsanor.data.di.NorsaNorModule_ProvideRetrofitFactory
import app.norsanor.data.di.NorsaNorModule_ProvideSaveProductsRepositoryFactory
import app.norsanor.data.di.NorsaNorModule_ProvideSubscriptionRepositoryFactory
import app.norsanor.domain.ObservableLoadingCounter
import app.norsanor.domain.interactor.checkout.GetCountries_Factory
import app.norsanor.domain.interactor.checkout.GetProvinces_Factory
import app.norsanor.domain.model.local.Customer
import app.norsanor.domain.model.local.Notification
import app.norsanor.domain.model.local.ProductSubscription
import app.norsanor.domain.model.local.RecentlyViewed
import app.norsanor.domain.model.local.Wishlist
import app.norsanor.room.PersistenceModule_ProvideAppDatabaseFactory
import app.norsanor.room.PersistenceModule_ProvideCustomerDaoFactory
import app.norsanor.room.PersistenceModule_ProvideNotificationDaoFactory
import app.norsanor.room.PersistenceModule_ProvideRecentlyViewedProductDaoFactory
import app.norsanor.room.PersistenceModule_ProvideSubscriptionDaoFactory
import app.norsanor.room.PersistenceModule_ProvideWishlistItemDaoFactory
import app.norsanor.sedmanshoesltd.di.NetworkModule_GetOkHttpClientFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The data-service repositories and the Room-backed ones, built by the factories as the Dagger
// component calls them; the client calls go to the data-service stand-in.
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Shared by every DAO provider below and by the repositories built on them.
     */
    private val db = PersistenceModule_ProvideAppDatabaseFactory.provideAppDatabase(app)
    /**
     * Built over the network module's OkHttp client, and used for both ClientApi and CustomerApi.
     */
    private val retrofit = NorsaNorModule_ProvideRetrofitFactory.provideRetrofit(app, NetworkModule_GetOkHttpClientFactory.getOkHttpClient())
    private val savedProducts = NorsaNorModule_ProvideSaveProductsRepositoryFactory.provideSaveProductsRepository(
        PersistenceModule_ProvideWishlistItemDaoFactory.provideWishlistItemDao(db),
        PersistenceModule_ProvideRecentlyViewedProductDaoFactory.provideRecentlyViewedProductDao(db)
    )

    /**
     * Runs after each test so the next instance opens its own database.
     */
    @After
    fun close() = db.close()

    @Test
    fun clientDesignAndHomepageLoadFromTheDataService() = runBlocking {
        val clients = NorsaNorModule_ProvideClientRepositoryFactory.provideClientRepository(
            NorsaNorModule_ProvideClientApiFactory.provideClientApi(retrofit), ResourceProvider(app)
        )
        // The plain client's domain, accent colour, 14 homepage cells and non-null collections are
        // fixed expectations of the data service.
        assertEquals("demo-store.myshopify.example", clients.getClient("plain").data?.shopifyDomain)
        assertEquals("#C8553D", clients.getDesign("plain").data?.colours?.palette?.accentHex)
        assertEquals(14, clients.getHomepage("plain").data?.cells?.size)
        assertTrue(clients.getShopCollections("plain").data != null)
        // The subscription result must carry back the device id it was given.
        assertEquals("device-1", clients.subscribeToProduct("plain", "device-1", "p1", "v1", "Boot", "").data?.device)
    }

    @Test
    fun wishlistAddRemoveAndRecentlyViewedMovesAReviewToTheTop() = runBlocking {
        savedProducts.saveProductToWishlist(Wishlist("p1", "Boot", null, "10.0", "GBP"))
        savedProducts.saveProductToWishlist(Wishlist("p2", "Shoe", "https://i", "20.0", "GBP"))
        // Deleting by product id removes only p1, so p2 is left.
        savedProducts.deleteWishlistProductByID("p1")
        assertEquals(listOf("p2"), savedProducts.wishlistProducts.first().map { it.productId })

        // Views p1, p2, then p1 again. The latest is p1, and the list holds each product once,
        // newest first, so p1 moves back to the top.
        for (id in listOf("p1", "p2", "p1")) savedProducts.saveRecentlyViewedProduct(RecentlyViewed(productId = id))
        assertEquals("p1", savedProducts.recentlyViewedProduct.first()?.productId)
        assertEquals(listOf("p1", "p2"), savedProducts.getRecentlyViewedProducts().first().map { it.productId })
    }

    @Test
    fun notificationsSubscriptionsAndCustomerAreKept() = runBlocking {
        val notifications = NorsaNorModule_ProvideNotificationRepositoryFactory.provideNotificationRepository(
            PersistenceModule_ProvideNotificationDaoFactory.provideNotificationDao(db)
        )
        // A notification with item id c1 is stored and read back as the only one. After
        // deleteAllNotifications the list is empty rather than null, since a null list would fail
        // the size check.
        notifications.insertNotification(Notification("n1", "Sale", "Half off", "", "", "collection", "c1", "", ""))
        assertEquals("c1", notifications.getAllNotifications().first()?.single()?.itemId)
        notifications.deleteAllNotifications()
        assertEquals(0, notifications.getAllNotifications().first()?.size)

        val subscriptions = NorsaNorModule_ProvideSubscriptionRepositoryFactory.provideSubscriptionRepository(
            PersistenceModule_ProvideSubscriptionDaoFactory.provideSubscriptionDao(db)
        )
        // insert and delete run on Dispatchers.IO. The read after each takes the flow's first
        // emission.
        withContext(Dispatchers.IO) { subscriptions.insert(ProductSubscription("p1", "v1")) }
        assertEquals("p1", subscriptions.getProduct("v1").first()?.product_id)
        withContext(Dispatchers.IO) { subscriptions.deleteByProductVariantId("v1") }
        assertNull(subscriptions.getProduct("v1").first())

        val account = NorsaNorModule_ProvideAccountRepositoryFactory.provideAccountRepository(
            PersistenceModule_ProvideCustomerDaoFactory.provideCustomerDao(db), app,
            NorsaNorModule_ProvideCustomerApiFactory.provideCustomerApi(retrofit)
        )
        // The saved customer must come back equal. signOutCustomer clears it, so the next read is
        // null.
        val customer = Customer("gid://shopify/Customer/1", "ann@example.com", null, "Ann", "Lee")
        account.saveCustomerDetails(customer)
        assertEquals(customer, account.getCustomer().first())
        account.signOutCustomer()
        assertNull(account.getCustomer().first())
    }

    @Test
    fun countriesAndProvincesComeFromTheBundledList() = runBlocking {
        val countries = NorsaNorModule_ProvideCountriesRepositoryFactory.provideCountriesRepository(app)
        // Both interactors take an ObservableLoadingCounter, and one new counter serves both
        // calls.
        val counter = ObservableLoadingCounter()
        assertTrue("Canada" in GetCountries_Factory.newInstance(countries)(counter))
        // Provinces are looked up by country name.
        assertTrue("Ontario" in GetProvinces_Factory.newInstance(countries)("Canada", counter))
    }
}

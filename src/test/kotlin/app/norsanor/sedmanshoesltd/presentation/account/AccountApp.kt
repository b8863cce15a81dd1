/*
 * Builds the singletons that the account tests use outside any Dagger component, by calling the
 * modules' provider functions directly against the Robolectric application. Construction fetches
 * the client and its design and initialises ClientState. It writes the shop domain, token,
 * language and country into the data store, then starts the core initializer and blocks until a
 * platform is set. Every property is therefore ready when the constructor returns. All
 * repositories share one data store, one database and one Retrofit instance. signIn records a
 * customer token the way the app does.
 */
package app.norsanor.sedmanshoesltd.presentation.account

import app.norsanor.testing.waitUntil
import android.app.Application
import androidx.compose.runtime.Composable
import androidx.test.core.app.ApplicationProvider
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.core.ResourceProvider
import app.norsanor.core.di.Analytics
import app.norsanor.data.di.NorsaNorModule
import app.norsanor.datastore.DataStoreModule
import app.norsanor.domain.ClientState
import app.norsanor.domain.model.norsanor.design.Design
import app.norsanor.domain.utils.NorsaNorCoreInitializer
import app.norsanor.room.PersistenceModule
import app.norsanor.sedmanshoesltd.di.NetworkModule
import app.norsanor.sedmanshoesltd.domain.GetCustomerDetails_Factory
import app.shopify.data.di.ShopifyInitializer
import app.shopify.data.di.ShopifyModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking

val context: Application get() = ApplicationProvider.getApplicationContext()
/**
 * Being a getter, this creates a new ResourceProvider on each read.
 */
val resources get() = ResourceProvider(context)
val io = Dispatchers.IO

/**
 * The app's singletons for one client of the stand-ins, built by the shipped modules as the Dagger
 * component builds them: the client loaded from the data service, its shop on the Storefront stand-in.
 */
class AccountApp(clientId: String = "plain") {
    /**
     * With SupervisorJob, one failed coroutine does not cancel the others. The scope is shared by
     * the Shopify and core initializers and is never cancelled here.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val store = DataStoreModule.provideDataStoreManager(context)
    private val shopify = ShopifyInitializer(store, context, scope)
    private val db = PersistenceModule.provideAppDatabase(context)
    /**
     * This single Retrofit instance over the app's OkHttp client serves the client API and the
     * customer API alike.
     */
    private val retrofit = NorsaNorModule.provideRetrofit(context, NetworkModule.getOkHttpClient())
    private val clients = NorsaNorModule.provideClientRepository(NorsaNorModule.provideClientApi(retrofit), resources)
    val customers = ShopifyModule.provideCustomerRepository(context, store, shopify)
    val accounts = NorsaNorModule.provideAccountRepository(
        PersistenceModule.provideCustomerDao(db), context, NorsaNorModule.provideCustomerApi(retrofit))
    val analytics = NorsaNorModule.provideAnalyticsRepository(
        Analytics.provideNorsaNorAnalytics(context), DataStoreModule.provideSessionManager(context), store, context)
    val shop = ShopifyModule.provideShopifyRepository(shopify, store)
    val notifications = NorsaNorModule.provideNotificationRepository(PersistenceModule.provideNotificationDao(db))
    val savedProducts = NorsaNorModule.provideSaveProductsRepository(
        PersistenceModule.provideWishlistItemDao(db), PersistenceModule.provideRecentlyViewedProductDao(db))
    val countries = NorsaNorModule.provideCountriesRepository(context)
    val core = NorsaNorCoreInitializer(resources, store, scope)
    /**
     * Being a getter, each read builds a new use case over the same store and repositories.
     */
    val getCustomer get() = GetCustomerDetails_Factory.newInstance(store, accounts, customers)
    /**
     * Assigned in init from the design fetch, before themed can be called.
     */
    val design: Design

    init {
        // runBlocking holds the constructor until the fetch ends, and data!! throws if no client
        // came back, failing the test at construction.
        val client = runBlocking { clients.getClient(clientId).data!! }
        design = runBlocking { clients.getDesign(clientId).data!! }
        ClientState.initialise(client)
        runBlocking {
            store.setClientId(clientId)
            // The domain and token come from the fetched client, while the language and country
            // are fixed at EN and GB.
            store.setShopDomain(client.shopifyDomain)
            store.setStorefrontAccessToken(client.storefrontAccessToken)
            store.setStoreLanguage("EN")
            store.updateUserUpdatedCountry("GB")
        }
        // initialize works in the background scope, so waitUntil polls until core.platform is
        // non-null rather than returning with it unset.
        core.initialize()
        waitUntil { core.platform != null }
    }

    /** Signs in as the app does once SignInViewModel succeeds. */
    fun signIn(email: String = "ann@example.com", password: String = "secret123") = runBlocking {
        // data!! throws if sign-in returned no token.
        val token = customers.signInCustomer(email, password).data!!
        // The token and its expiry are stored first and the signed-in flag after, and the block
        // returns the access token.
        store.setAccessTokenAndTokenExpiry(token.accessToken, token.expiresAt)
        store.setIsSignedIn(true)
        token.accessToken
    }

    /** Content under the client's theme, as MainActivity shows it. */
    fun themed(content: @Composable () -> Unit): @Composable () -> Unit = { NorsaNorTheme(design, darkTheme = false, content = content) }
}

/*
 * Builds one client's app object graph by hand for tests, calling the same module provider
 * functions the dependency graph uses. It also offers helpers to add cart lines, build the cart
 * and checkout view models, and show composables in a Robolectric activity. Construction order
 * matters. The data store and Shopify client come first, and the init block stores the shop domain
 * and storefront token and initialises ClientState from the client record before any test code
 * runs. The top-level await loops the main looper so the test thread sees view-model updates
 * posted there.
 */
package app.norsanor.checkout

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.storelabcore.variantOptions.model.VariantOption.OptionItem.OptionValue
import app.norsanor.testing.closeActivities
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import androidx.test.core.app.ApplicationProvider
import app.norsanor.cart.CartViewModel
import app.norsanor.core.ResourceProvider
import app.norsanor.core.di.Analytics
import app.norsanor.data.di.NorsaNorModule
import app.norsanor.datastore.DataStoreModule
import app.norsanor.domain.ClientState
import app.norsanor.domain.interactor.cart.AddToCart
import app.norsanor.domain.interactor.cart.DeleteCartItem
import app.norsanor.domain.interactor.cart.GetCart
import app.norsanor.domain.interactor.cart.UpdateCartItemQuantity
import app.norsanor.domain.interactor.cart.UpdateCartVariant
import app.norsanor.domain.interactor.checkout.*
import app.norsanor.domain.interactor.customer.*
import app.norsanor.domain.interactor.products.GetVariantBySelectedOptions
import app.norsanor.domain.interactor.wishlist.ToggleWishlist
import app.norsanor.domain.utils.NorsaNorCoreInitializer
import app.norsanor.room.PersistenceModule
import app.norsanor.sedmanshoesltd.di.NetworkModule
import app.norsanor.zapiet.Zapiet
import app.norsanor.zapiet.ZapietModule
import app.shopify.data.di.ShopifyInitializer
import app.shopify.data.di.ShopifyModule
import app.shopify.route.RouteModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

// The app's objects for one client of the stand-ins, wired as the Dagger component wires them.
class Shop(private val clientId: String) {
    /**
     * Robolectric's application context. Tests also read started activities from it through
     * shadowOf.
     */
    val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * SupervisorJob stops one failed child from cancelling the rest of this scope, which
     * ShopifyInitializer and NorsaNorCoreInitializer share.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val res = ResourceProvider(app)
    val store = DataStoreModule.provideDataStoreManager(app)
    private val shopify = ShopifyInitializer(store, app, scope)
    val cartRepo = ShopifyModule.provideCartRepository(shopify, store)
    val checkoutRepo = ShopifyModule.provideCheckoutRepo(shopify, store)
    val customerRepo = ShopifyModule.provideCustomerRepository(app, store, shopify)
    private val products = ShopifyModule.provideProductsRepository(shopify, store)
    private val db = PersistenceModule.provideAppDatabase(app)
    val savedProducts = NorsaNorModule.provideSaveProductsRepository(db.wishlistDao(), db.recentlyViewedDao())
    private val analytics = NorsaNorModule.provideAnalyticsRepository(
        Analytics.provideNorsaNorAnalytics(app), DataStoreModule.provideSessionManager(app), store, app
    )
    private val countries = NorsaNorModule.provideCountriesRepository(app)
    /**
     * One GetCart instance is passed to both view models, to CreateCheckout and to GetRouteQuote.
     */
    private val getCart = GetCart(store, cartRepo)

    /**
     * The client repository goes over Retrofit with the network module's OkHttp client. It
     * supplies the client record used in init and the design used by show.
     */
    private val clients = NorsaNorModule.provideClientRepository(
        NorsaNorModule.provideClientApi(NorsaNorModule.provideRetrofit(app, NetworkModule.getOkHttpClient())), res
    )

    /**
     * runBlocking makes construction wait for these writes. getClient(...).data!! throws during
     * construction if the client cannot be loaded.
     */
    init {
        runBlocking {
            store.setShopDomain("demo-store.myshopify.example")
            store.setStorefrontAccessToken("storefront-token-demo")
            ClientState.initialise(clients.getClient(clientId).data!!)
        }
    }

    /**
     * Activities opened by show, kept so that close can finish them.
     */
    private val shown = mutableListOf<ActivityController<ComponentActivity>>()

    /** Shows [content] in an activity under the client's theme, as MainActivity does. */
    fun show(content: @Composable () -> Unit) {
        // The design is fetched again on every call, before the activity is built.
        val design = runBlocking { clients.getDesign(clientId).data!! }
        Robolectric.buildActivity(ComponentActivity::class.java).setup().also { shown += it }.get()
            .setContent { NorsaNorTheme(design) { content() } }
    }

    /** Closes what [show] opened, as [closeActivities] tells. */
    fun close() = closeActivities(shown)

    /**
     * Runs AddToCart to completion on the calling thread. The !! fails the test at once if it
     * returns null.
     */
    fun addToCart(variant: String, quantity: Int = 1, sellingPlan: String? = null, options: Map<String, OptionValue> = mapOf()) =
        runBlocking { AddToCart(cartRepo, store, analytics)(variant, quantity, options, sellingPlanId = sellingPlan)!! }

    /**
     * Each call builds a new view model over the shared repositories, with IO and Default as its
     * two dispatchers.
     */
    fun cartViewModel() = CartViewModel(
        getCart, analytics, UpdateCartItemQuantity(store, cartRepo),
        UpdateCartVariant(GetVariantBySelectedOptions(products), cartRepo, store),
        DeleteCartItem(cartRepo, store, analytics), ToggleWishlist(savedProducts, analytics), Dispatchers.IO, Dispatchers.Default
    )

    /**
     * Builds every checkout interactor afresh. The address interactors share one
     * GetCustomerAddresses, and the same AddShippingAddressToCheckout is passed directly and also
     * inside AddZapietIdToLineItems.
     */
    fun checkOutViewModel(): CheckOutViewModel {
        val api = ZapietModule.provideZapietApi()
        val addAddress = AddShippingAddressToCheckout(checkoutRepo, res)
        val addresses = GetCustomerAddresses(customerRepo, store)
        return CheckOutViewModel(
            getCart, CreateCheckout(checkoutRepo, getCart, analytics, res), addresses,
            addAddress, UpdateCustomerAddress(customerRepo, store, addresses, res), CreateCustomerAddress(customerRepo, store, addresses, res),
            DeleteCustomerAddress(customerRepo, store, addresses, res), UpdateUserAddressToDefault(customerRepo, store, addresses, res),
            GetShippingRates(checkoutRepo, res), AddShippingToCheckout(checkoutRepo, res), AddEmailToCheckout(checkoutRepo, res),
            AddGiftCard(checkoutRepo, res), RemoveGiftCard(checkoutRepo, res), ApplyDiscountCode(checkoutRepo, res),
            RemoveDiscountCode(checkoutRepo, res), CheckoutStatusPoll(checkoutRepo, analytics, store, Dispatchers.IO),
            AddAttributesToCheckout(checkoutRepo, app),
            GetRouteQuote(RouteModule.provideRouteApi(), getCart, GetRouteVariant(checkoutRepo, res)),
            AddRouteToCheckOut(checkoutRepo, res), DeleteRouteFromCheckOut(checkoutRepo, res), ValidateShippingAddress(res),
            AddZapietIdToLineItems(checkoutRepo, addAddress, res), GetCountries(countries), GetProvinces(countries),
            store, Dispatchers.IO, Dispatchers.Default,
            Zapiet(ZapietModule.providePickup(api), ZapietModule.provideShipping(api), ZapietModule.provideLocalDelivery(api)),
            NorsaNorCoreInitializer(res, store, scope), res
        )
    }
}

/** Runs the main looper until [read] gives a value that [until] accepts (the view models post to Main). */
fun <T> await(read: () -> T, until: (T) -> Boolean = { it != null }): T {
    // Idles, reads, then sleeps 25 ms, and fails with the last value after 30 seconds. The read is
    // checked before the deadline, so a value that arrives just at the end still passes.
    val end = System.currentTimeMillis() + 30_000
    while (true) {
        // idle runs the tasks already queued on the Robolectric main looper, where the view models
        // post their state.
        shadowOf(Looper.getMainLooper()).idle()
        val value = read()
        if (until(value)) return value
        check(System.currentTimeMillis() < end) { "timed out; last value $value" }
        Thread.sleep(25)
    }
}

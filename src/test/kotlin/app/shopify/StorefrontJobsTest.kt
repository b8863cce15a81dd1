/*
 * Runs the app's Shopify repositories and interactors against the stubbed shop, calling them
 * directly rather than through view models. openStore fills the DataStore with the domain and
 * storefront token from the data-service client file, plus a language and country, then builds the
 * ShopifyInitializer that every repository here is made from. Tests chain interactors through
 * shared state: the cart id the store keeps, a checkout id, or a customer access token. Loading
 * and error side effects go to one counter and UiMessageManager, and analytics calls are swallowed
 * by a proxy.
 */
package app.shopify

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.norsanor.core.Resource
import app.norsanor.core.ResourceProvider
import app.norsanor.core.toCurrencyString
import app.norsanor.datastore.DataStoreModule_ProvideDataStoreManagerFactory
import app.norsanor.domain.ObservableLoadingCounter
import app.norsanor.domain.UiMessageManager
import app.norsanor.domain.interactor.cart.AddToCart
import app.norsanor.domain.interactor.cart.DeleteCartItem
import app.norsanor.domain.interactor.cart.GetCart
import app.norsanor.domain.interactor.cart.UpdateCartItemQuantity
import app.norsanor.domain.interactor.checkout.AddEmailToCheckout
import app.norsanor.domain.interactor.checkout.AddGiftCard
import app.norsanor.domain.interactor.checkout.AddRouteToCheckOut
import app.norsanor.domain.interactor.checkout.AddShippingAddressToCheckout
import app.norsanor.domain.interactor.checkout.AddShippingToCheckout
import app.norsanor.domain.interactor.checkout.ApplyDiscountCode
import app.norsanor.domain.interactor.checkout.CheckoutStatusPoll
import app.norsanor.domain.interactor.checkout.CreateCheckout
import app.norsanor.domain.interactor.checkout.GetRouteVariant
import app.norsanor.domain.interactor.checkout.GetShippingRates
import app.norsanor.domain.interactor.checkout.GetShipsToCountries
import app.norsanor.domain.interactor.customer.CreateCustomerAddress
import app.norsanor.domain.interactor.customer.DeleteCustomerAddress
import app.norsanor.domain.interactor.customer.GetCustomerAddresses
import app.norsanor.domain.interactor.customer.UpdateCustomerAddress
import app.norsanor.domain.interactor.customer.UpdateUserAddressToDefault
import app.norsanor.domain.interactor.products.GetProductRecommendationsByOrder
import app.norsanor.domain.interactor.products.GetVariantBySelectedOptions
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.domain.model.shopify.ShippingAddress
import app.norsanor.domain.repository.AnalyticsRepository
import app.shopify.data.di.ShopifyInitializer
import app.shopify.data.di.ShopifyModule
import java.io.File
import java.lang.reflect.Proxy
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.Timeout
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The store jobs that end in the Storefront API, through the app's interactors, against the stand-in shop. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorefrontJobsTest {
    /**
     * Each test talks to the network through the stubs, so a hung request fails the test after 60
     * seconds instead of stalling the run.
     */
    @get:Rule
    val timeout: Timeout = Timeout.seconds(60)

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val store = DataStoreModule_ProvideDataStoreManagerFactory.provideDataStoreManager(context)
    private val resources = ResourceProvider(context)
    private val counter = ObservableLoadingCounter()
    private val messages = UiMessageManager()
    /**
     * The proxy answers every AnalyticsRepository call with Unit, so interactors that report
     * events run without any analytics backend.
     */
    private val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsRepository::class.java)) { _, _, _ -> Unit } as AnalyticsRepository
    /**
     * Assigned in openStore, which JUnit runs before each test, so every test reads it already
     * set.
     */
    private lateinit var shopify: ShopifyInitializer

    /** The state the app holds once the data service's client is loaded. */
    @Before
    fun openStore() = runBlocking {
        // A relative path, so it resolves against the test process's working directory and needs
        // the stub tree there.
        val client = Json.parseToJsonElement(File("stubs/server/data/data-service/clients/plain.json").readText())
            .jsonObject.getValue("client").jsonObject
        store.setShopDomain(client.getValue("shopify_domain").jsonPrimitive.content)
        store.setStorefrontAccessToken(client.getValue("storefront_access_token").jsonPrimitive.content)
        store.setStoreLanguage("EN")
        store.updateUserUpdatedCountry("GB")
        // Built only after the store holds the domain, token, language and country.
        shopify = ShopifyInitializer(store, context, CoroutineScope(Dispatchers.IO))
    }

    @Test
    fun catalogueCollectionsProductsRecommendationsAndVariants() = runBlocking {
        val collections = ShopifyModule.provideCollectionRepository(shopify, store)
        // The second argument is passed as is; the stub answers with the two products asserted
        // below.
        val collection = collections.getCollectionByID("gid://shopify/Collection/4001", 2)!!
        assertEquals("All Shoes", collection.title)
        assertEquals(listOf("Oxford Brogue", "Chelsea Boot"), collection.products.map { it.title })
        assertEquals("all-shoes", collections.getCollectionData("gid://shopify/Collection/4001")!!.handle)
        // An unknown collection id gives null rather than an exception.
        assertNull(collections.getCollectionData("gid://shopify/Collection/404"))

        val products = ShopifyModule.provideProductsRepository(shopify, store)
        val byIds = products.getProductsByIDs(listOf("gid://shopify/Product/1001", "gid://shopify/Product/1005"))!!
        // The handles come back in the same order as the requested ids: 1001 first, then 1005.
        assertEquals(listOf("oxford-brogue", "wool-socks"), byIds.products.map { it.handle })

        // The map requests the metafield keyed "care", and its value comes back under that same
        // key.
        val brogue = products.getProductById("gid://shopify/Product/1001", mapOf("care" to "custom")).data!!
        assertEquals("Polish with a neutral cream.", brogue.metaFields["care"])
        assertEquals(3, brogue.variants.size)
        assertEquals("GBP", brogue.currencyCode)
        // A price carries its currency's whole symbol, or the code where English has none.
        assertEquals("CA$120.00 CAD", BigDecimal("120").toCurrencyString("CAD"))
        // With isFromCollections set, the CHF price has no trailing code, unlike the CAD call
        // above.
        assertEquals("CHF120.00", BigDecimal("120").toCurrencyString("CHF", isFromCollections = true))
        assertEquals("Shoes", brogue.variants.first().type)

        val related = products.getProductRecommendationsByID("gid://shopify/Product/1001").data!!
        // The recommendations leave out the product itself and any product typed "Insurance".
        assertTrue(related.isNotEmpty() && related.none { it.productType == "Insurance" || it.handle == "oxford-brogue" })

        val variant = GetVariantBySelectedOptions(products)(
            "gid://shopify/Product/1001",
            listOf(ProductVariant.SelectedOption("Size", "10"), ProductVariant.SelectedOption("Colour", "Black")),
        )
        // Size 10 with Colour Black resolves to the single variant 2003.
        assertEquals("gid://shopify/ProductVariant/2003", variant!!.id)

        // prices follow the country the user chose
        store.updateUserUpdatedCountry("IE")
        // The same product now reports EUR, so the country is read from the store when the request
        // is made, not when the repository is built.
        assertEquals("EUR", products.getProductById("gid://shopify/Product/1001", emptyMap()).data!!.currencyCode)
    }

    @Test
    fun shopPoliciesShipsToAndLocalization() = runBlocking {
        val shop = ShopifyModule.provideShopifyRepository(shopify, store)
        assertEquals(listOf("GB", "IE", "FR", "DE", "US"), GetShipsToCountries(shop, resources)(counter))
        assertEquals("Refund policy", shop.getStoreInfo().data!!.refundPolicy!!.title)
        val ireland = shop.getCountriesLanguagesAndCurrencyForAShop().data!!.localization.availableCountries.first { it.isoCode == "IE" }
        assertEquals("EUR", ireland.availableCurrency.isoCode)
    }

    @Test
    fun cartAddChangeRemoveAndVanish() = runBlocking {
        val carts = ShopifyModule.provideCartRepository(shopify, store)
        val addToCart = AddToCart(carts, store, analytics)
        // The first add creates the cart with a quantity of 2, so the count is 2.
        assertEquals(2, addToCart("gid://shopify/ProductVariant/2021", quantity = 2)!!.itemsCount)
        val cart = addToCart("gid://shopify/ProductVariant/2041")!!
        // One more line of quantity 1 gives 2 + 1 = 3, and the new cart's id is now the one kept
        // in the store.
        assertEquals(3, cart.itemsCount)
        assertEquals(cart.id, store.getCartId().first())

        val socks = cart.products.first { it.variantId == "gid://shopify/ProductVariant/2041" }
        // Setting the socks line to 3 gives 2 + 3 = 5.
        assertEquals(5, UpdateCartItemQuantity(store, carts)(socks.lineId, 3, counter = counter, uiMessageManager = messages)!!.itemsCount)
        val left = DeleteCartItem(carts, store, analytics)(socks)!!
        assertEquals(listOf("Canvas Trainer"), left.products.map { it.productTitle })
        // With the socks gone, only the trainer's 2 remain.
        assertEquals(2, GetCart(store, carts)()!!.itemsCount)

        // Pointing the store at a cart the shop does not know makes GetCart return null and blank
        // the stored id.
        store.setCartId("gid://shopify/Cart/vanished")
        assertNull(GetCart(store, carts)())
        assertEquals("", store.getCartId().first())
    }

    @Test
    fun checkoutFromCartToPaidOrder() = runBlocking {
        val carts = ShopifyModule.provideCartRepository(shopify, store)
        val checkouts = ShopifyModule.provideCheckoutRepo(shopify, store)
        AddToCart(carts, store, analytics)("gid://shopify/ProductVariant/2021")
        // CreateCheckout reads the cart through GetCart, so the checkout's single line is the
        // variant just added.
        val created = CreateCheckout(checkouts, GetCart(store, carts), analytics, resources)(counter)!!
        assertEquals("gid://shopify/ProductVariant/2021", created.lineItems!!.single().variant.id)
        val id = created.id

        // Every step below works on the same checkout id.
        assertEquals("jane@example.com", AddEmailToCheckout(checkouts, resources)(id, "jane@example.com", counter = counter)!!.email)
        val address = ShippingAddress(address1 = "1 High Street", city = "York", country = "GB", firstName = "Jane", lastName = "Walker", postCode = "YO1 7HH")
        AddShippingAddressToCheckout(checkouts, resources)(id, address, counter = counter)!!
        // The rates are requested after the address is set, and "express" from them is chosen
        // next.
        val rates = GetShippingRates(checkouts, resources)(id, counter = counter)!!
        assertTrue(rates.any { it.handle == "express" })
        assertEquals("express", AddShippingToCheckout(checkouts, resources)(id, "express", counter = counter)!!.shippingLine!!.handle)
        assertEquals("WELCOME10", ApplyDiscountCode(checkouts, resources)(id, "WELCOME10", counter = counter)!!.appliedDiscountCodes!!.single().code)
        // The gift card adds one entry to the applied cards.
        assertEquals(1, AddGiftCard(checkouts, resources)(id, "GIFT-0000-0000-2500", counter = counter)!!.appliedGiftCards!!.size)

        // Route: the variant priced nearest the quote, found again by its product type
        val route = GetRouteVariant(checkouts, resources)("1.10", counter = counter)!!
        // A quote of "1.10" picks variant 2992.
        assertEquals("gid://shopify/ProductVariant/2992", route.id)
        val withRoute = AddRouteToCheckOut(checkouts, resources)(id, route.id, counter = counter)!!
        assertEquals(route.id, withRoute.lineItems!!.single { it.variant.type == "Insurance" }.variant.id)

        // The test pays with an empty form POST to the checkout's web URL and expects 200 before
        // polling.
        val paid = OkHttpClient().newCall(Request.Builder().url(withRoute.webUrl!!).post(FormBody.Builder().build()).build()).execute()
        assertEquals(200, paid.code)
        // The poll returns the checkout once it carries an order; the stored cart id is then
        // blank.
        val done = CheckoutStatusPoll(checkouts, analytics, store, Dispatchers.IO).start(id)!!
        assertNotNull(done.order)
        assertEquals("", store.getCartId().first())
    }

    @Test
    fun customerSignInDetailsOrdersAndAddresses() = runBlocking {
        val customers = ShopifyModule.provideCustomerRepository(context, store, shopify)
        // A wrong password comes back as Resource.Error, not as a thrown exception.
        assertTrue(customers.signInCustomer("jane@example.com", "wrong") is Resource.Error)
        val token = customers.signInCustomer("jane@example.com", "secret123").data!!
        // Stored so that interactors which read the token from the store, such as the address ones
        // below, act as this customer.
        store.setAccessTokenAndTokenExpiry(token.accessToken, token.expiresAt)

        assertEquals("Jane", customers.getCustomerDetails(token.accessToken).data!!.firstName)
        assertTrue(customers.getCustomerOrders(token.accessToken).data!!.any { it!!.orderNumber == 1001 })
        // The recommendations are built from the customer's orders and exclude "canvas-trainer".
        val byOrder = GetProductRecommendationsByOrder(store, customers, ShopifyModule.provideProductsRepository(shopify, store))()!!
        assertTrue(byOrder.data!!.isNotEmpty() && byOrder.data!!.none { it.handle == "canvas-trainer" })

        val addresses = GetCustomerAddresses(customers, store)
        // Each address interactor returns the customer's whole updated address list, so the new
        // entry is picked out by its city.
        val added = CreateCustomerAddress(customers, store, addresses, resources)(
            ShippingAddress(address1 = "2 Low Road", city = "Leeds", country = "GB", firstName = "Jane", lastName = "Walker", postCode = "LS1 1AA"),
            counter = counter,
        )!!.addresses!!.single { it.city == "Leeds" }
        // A copy with the same id and a new city updates that address in place.
        val moved = UpdateCustomerAddress(customers, store, addresses, resources)(added.copy(city = "Hull"), counter = counter)!!
        assertTrue(moved.addresses!!.any { it.id == added.id && it.city == "Hull" })
        val madeDefault = UpdateUserAddressToDefault(customers, store, addresses, resources)(added, counter = counter)!!
        assertTrue(madeDefault.addresses!!.single { it.id == added.id }.isDefaultAddress)
        val after = DeleteCustomerAddress(customers, store, addresses, resources)(added, counter = counter)!!
        assertTrue(after.addresses!!.none { it.id == added.id })

        // nanoTime makes the email new on each run, so the first sign-up succeeds and the second,
        // with the same email, is refused.
        val email = "new-${System.nanoTime()}@example.com"
        assertEquals(email, customers.signUpCustomer("Sam", "Smith", email, "password1").data!!.email)
        assertTrue(customers.signUpCustomer("Sam", "Smith", email, "password1") is Resource.Error)

        // Addresses that cannot be fetched (the shop is out of reach) give no details, and say why.
        store.setShopDomain("offline.myshopify.example")
        // A second initializer is built after the domain change; the one from openStore is left
        // untouched.
        val offline = ShopifyModule.provideCustomerRepository(context, store, ShopifyInitializer(store, context, CoroutineScope(Dispatchers.IO)))
        // The failed fetch gives null and posts a message to the shared UiMessageManager, which is
        // read next.
        assertNull(GetCustomerAddresses(offline, store)(messages, counter))
        assertNotNull(messages.message.first())
    }

    @Test
    fun blogsArticlesAndPages() = runBlocking {
        val blogs = ShopifyModule.provideBlogsRepository(shopify, store)
        assertEquals(listOf("The spring collection"), blogs.getBlog("gid://shopify/Blog/5001", 1).data!!.articles.map { it.title })
        val article = blogs.getArticle("gid://shopify/Article/5101").data!!
        assertEquals("News" to "Ann Cobbler", article.blogTitle to article.author)

        val pages = ShopifyModule.providePageRepository(shopify, store)
        assertTrue(pages.getPageByHandle("size-guide").data!!.contains("Size guide"))
        assertTrue(pages.getPageById("gid://shopify/Page/6001").data!!.contains("<table>"))
        // An unknown handle gives Resource.Error.
        assertTrue(pages.getPageByHandle("no-such-page") is Resource.Error)
    }
}

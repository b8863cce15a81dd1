/*
 * Builds the product-detail object graph by hand from the generated injection factories. One data
 * store, one Room database and one Storefront initializer are shared by all the repositories.
 * Properties initialize top to bottom, so the client id, shop domain and token are stored and the
 * client design fetched before init starts the core initializer and blocks until its platform is
 * set. Each show call opens a new ComponentActivity with a fresh view-model store that holds two
 * recommendation models, and the After method closes those activities and the database. Tests
 * drive the screens with semantics actions and then check view-model state, the data store, Room,
 * fetched carts and started intents.
 */
package app.norsanor.productdetail

import app.norsanor.testing.closeActivities
import app.norsanor.testing.waitUntil
import android.app.Application
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.norsanor.common.navigation.NavArgs
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.core.ResourceProvider
import app.norsanor.data.di.NorsaNorModule_ProvideClientApiFactory
import app.norsanor.data.di.NorsaNorModule_ProvideClientRepositoryFactory
import app.norsanor.data.di.NorsaNorModule_ProvideRetrofitFactory
import app.norsanor.datastore.DataStoreModule_ProvideDataStoreManagerFactory
import app.norsanor.domain.model.norsanor.ProductMedia
import app.norsanor.domain.model.norsanor.ProductMediaItem
import app.norsanor.domain.utils.NorsaNorCoreInitializer
import app.norsanor.productdetail.reviews.ReviewsScreen
import app.norsanor.resources.R
import app.norsanor.productdetail.reviews.ReviewsViewModel_Factory
import app.norsanor.sedmanshoesltd.di.NetworkModule_GetOkHttpClientFactory
import app.norsanor.sedmanshoesltd.presentation.navigation.LeafScreen
import app.norsanor.sedmanshoesltd.presentation.navigation.Screen
import app.norsanor.sedmanshoesltd.presentation.navigation.addProductDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performSemanticsAction
import app.norsanor.core.di.Analytics_ProvideNorsaNorAnalyticsFactory
import app.norsanor.data.di.NorsaNorModule_ProvideAnalyticsRepositoryFactory
import app.norsanor.data.di.NorsaNorModule_ProvideOneSignalApiFactory
import app.norsanor.data.di.NorsaNorModule_ProvideSaveProductsRepositoryFactory
import app.norsanor.data.di.NorsaNorModule_ProvideSubscriptionRepositoryFactory
import app.norsanor.datastore.DataStoreModule_ProvideSessionManagerFactory
import app.norsanor.domain.interactor.cart.AddToCart
import app.norsanor.domain.interactor.products.GetInfiniteOptions_Factory
import app.norsanor.domain.interactor.products.GetVariantBySelectedOptions_Factory
import app.norsanor.domain.interactor.wishlist.ToggleWishlist_Factory
import app.norsanor.domain.model.shopify.displayPrice
import app.norsanor.productdetail.page.PageScreen
import app.norsanor.productdetail.page.PageViewModel
import app.norsanor.productdetail.recommendations.RecommendedProductsViewModel
import app.norsanor.productdetail.subscriptions.SubscriptionState
import app.norsanor.room.PersistenceModule_ProvideAppDatabaseFactory
import app.norsanor.room.PersistenceModule_ProvideRecentlyViewedProductDaoFactory
import app.norsanor.room.PersistenceModule_ProvideSubscriptionDaoFactory
import app.norsanor.room.PersistenceModule_ProvideWishlistItemDaoFactory
import app.norsanor.sedmanshoesltd.di.AppModule_ProvideOneSignalRepositoryFactory
import app.shopify.data.di.ShopifyInitializer
import app.shopify.data.di.ShopifyModule_ProvideCartRepositoryFactory
import app.shopify.data.di.ShopifyModule_ProvideCollectionRepositoryFactory
import app.shopify.data.di.ShopifyModule_ProvidePageRepositoryFactory
import app.shopify.data.di.ShopifyModule_ProvideProductsRepositoryFactory
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

// The product page and the screens it opens, as the app builds them, against the stand-ins for the
// client Ski-Doo (Reviews.io, Infinite Options, Shopify subscriptions) and its shop.
@RunWith(RobolectricTestRunner::class)
class ProductDetailTest {
    /**
     * The empty rule launches no activity; show supplies the activities, and the rule only finds
     * nodes and waits on them.
     */
    @get:Rule val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * This one instance goes to every repository below, so the client id, shop and cart id written
     * by the tests reach all of them.
     */
    private val dataStore = DataStoreModule_ProvideDataStoreManagerFactory.provideDataStoreManager(app)
    /**
     * Client repository over a Retrofit API built with the app's network client. It supplies the
     * design and is passed to the product view model.
     */
    private val clients = NorsaNorModule_ProvideClientRepositoryFactory.provideClientRepository(
        NorsaNorModule_ProvideClientApiFactory.provideClientApi(
            NorsaNorModule_ProvideRetrofitFactory.provideRetrofit(app, NetworkModule_GetOkHttpClientFactory.getOkHttpClient())
        ), ResourceProvider(app)
    )
    /**
     * The core initializer gets its own IO scope; it is started in init below.
     */
    private val core = NorsaNorCoreInitializer(ResourceProvider(app), dataStore, CoroutineScope(Dispatchers.IO))
    /**
     * The Room database behind the wishlist, recently-viewed and subscription DAOs; close() shuts
     * it after each test.
     */
    private val db = PersistenceModule_ProvideAppDatabaseFactory.provideAppDatabase(app)
    private val savedProducts = NorsaNorModule_ProvideSaveProductsRepositoryFactory.provideSaveProductsRepository(
        PersistenceModule_ProvideWishlistItemDaoFactory.provideWishlistItemDao(db),
        PersistenceModule_ProvideRecentlyViewedProductDaoFactory.provideRecentlyViewedProductDao(db)
    )
    private val subscriptions = NorsaNorModule_ProvideSubscriptionRepositoryFactory.provideSubscriptionRepository(
        PersistenceModule_ProvideSubscriptionDaoFactory.provideSubscriptionDao(db)
    )
    private val analytics = NorsaNorModule_ProvideAnalyticsRepositoryFactory.provideAnalyticsRepository(
        Analytics_ProvideNorsaNorAnalyticsFactory.provideNorsaNorAnalytics(app),
        DataStoreModule_ProvideSessionManagerFactory.provideSessionManager(app), dataStore, app
    )
    /**
     * The Storefront initializer shared by the product, cart, collection and page repositories.
     */
    private val shopify = ShopifyInitializer(dataStore, app, CoroutineScope(Dispatchers.IO))
    private val products = ShopifyModule_ProvideProductsRepositoryFactory.provideProductsRepository(shopify, dataStore)
    private val carts = ShopifyModule_ProvideCartRepositoryFactory.provideCartRepository(shopify, dataStore)
    private val wishlist = ToggleWishlist_Factory.newInstance(savedProducts, analytics)
    /**
     * Runs during construction after the fields above. The client id goes into the store before
     * the design request, and !! fails setup if that request returns no data.
     */
    private val design = runBlocking {
        dataStore.setClientId("Ski-Doo")
        dataStore.setShopDomain("demo-store.myshopify.example")
        dataStore.setStorefrontAccessToken("storefront-token-demo")
        clients.getDesign("Ski-Doo").data!!
    }

    /**
     * Declared after design, so the data store already holds the client and shop when
     * initialization starts.
     */
    init {
        core.initialize()
        // Blocks construction until the platform is set, so each test starts with the core loaded.
        await { core.platform != null }
    }

    /**
     * Controllers for every activity that show opens, kept in order for close().
     */
    private val shown = mutableListOf<ActivityController<ComponentActivity>>()

    /** Closes what [show] opened, as [closeActivities] tells. */
    @After
    fun close() {
        closeActivities(shown)
        db.close()
    }

    /**
     * Each call builds a fresh view model whose SavedStateHandle carries the productId, with IO as
     * the first dispatcher and Default as the second.
     */
    private fun productViewModel(productId: String) = ProductDetailViewModel(
        savedProducts, subscriptions,
        AppModule_ProvideOneSignalRepositoryFactory.provideOneSignalRepository(
            NorsaNorModule_ProvideOneSignalApiFactory.provideOneSignalApi(NetworkModule_GetOkHttpClientFactory.getOkHttpClient()), dataStore, app
        ),
        clients, products, dataStore, wishlist, AddToCart(carts, dataStore, analytics), analytics, core,
        GetInfiniteOptions_Factory.newInstance(core), GetVariantBySelectedOptions_Factory.newInstance(products),
        SavedStateHandle(mapOf("productId" to productId)), Dispatchers.IO, Dispatchers.Default
    )

    /**
     * Sends the click as a semantics action rather than as touch input, so nodes that are clipped
     * or off screen still receive it.
     */
    private fun click(text: String) = rule.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)

    /**
     * Wraps the shared waitUntil helper; init uses it before any content exists.
     */
    private fun await(condition: () -> Boolean) = waitUntil(done = condition)

    // The product page's recommendation sections take their view models by position from the owner,
    // as hiltViewModel(key) would from the navigation entry.
    private fun show(content: @Composable () -> Unit) {
        // A new store on each call, so each shown screen gets its own recommendation models.
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        // The factory ignores modelClass and always builds a RecommendedProductsViewModel; the
        // cast holds only because that is the only class requested below.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = RecommendedProductsViewModel(
                Dispatchers.IO, ShopifyModule_ProvideCollectionRepositoryFactory.provideCollectionRepository(shopify, dataStore), products, wishlist, core
            ) as T
        }
        // Models are pre-created under keys "0" and "1", so later lookups with those keys return
        // these same instances.
        for (key in listOf("0", "1")) ViewModelProvider(owner.viewModelStore, factory)[key, RecommendedProductsViewModel::class.java]
        // setup() moves the activity to resumed before content is set. The controller is recorded
        // before setContent, so close() still reaches it if composition fails.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().also { shown += it }.get()
            .setContent { CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { NorsaNorTheme(design) { content() } } }
    }

    /**
     * Substring matching, so text inside a longer string counts; loads that go over the network
     * get up to 20 seconds.
     */
    private fun awaitText(text: String) =
        rule.waitUntil(20_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun reviewsOfTheFirstVariantSkuOrNoReviewsAndThePageHtml() {
        // The loop's shown names the expected text and shadows the field only inside the loop;
        // show still records into the field. Each pass opens another activity, and both stay open
        // until close().
        for ((sku, shown) in listOf("OXF-TAN-8" to "Beautiful leather, true to size.", "SOCK-1" to "No reviews for product")) {
            val model = ReviewsViewModel_Factory.newInstance(
                core, SavedStateHandle(mapOf("productId" to "gid://shopify/Product/1001", "productSKU" to sku)), Dispatchers.IO
            )
            show { ReviewsScreen(navigateUp = {}, model = model) }
            awaitText(shown)
        }
        // The first pass's activity is still open, so its other review and its author can still be
        // found.
        rule.onNodeWithText("Stiff for a week, then perfect.").assertExists()
        rule.onNodeWithText("Ann Lee").assertExists()

        // The page handle and title are passed through the SavedStateHandle, and the page is
        // loaded through the page repository.
        val page = PageViewModel(
            SavedStateHandle(mapOf("pageHandle" to "contact", "title" to "Contact us")),
            ShopifyModule_ProvidePageRepositoryFactory.providePageRepository(shopify, dataStore), Dispatchers.IO
        )
        show { PageScreen(navigateUp = {}, model = page) }
        awaitText("Write to hello@demo-store.example")
    }

    @Test
    fun productRoutesDeepLinkSliderAndInfoDestinations() {
        // lateinit because the controller is created inside composition and read afterwards from
        // the test.
        lateinit var nav: NavHostController
        show {
            nav = rememberNavController()
            NavHost(nav, startDestination = "start") {
                composable("start") {}
                // Adds the product routes for the Home tab; the empty start destination means no
                // product screen opens first.
                addProductDetails(app, nav, Screen.Home)
            }
        }
        // Lets the first composition assign nav and build the graph before the test reads it.
        rule.waitForIdle()
        // The scheme comes from a string resource, so the URI matches whatever scheme the app is
        // built with.
        assertTrue(nav.graph.hasDeepLink(Uri.parse("${app.getString(R.string.client_deeplink_scheme)}://open/product/1001/Oxford")))
        // Arguments are put into the current entry's SavedStateHandle before navigating, all on
        // the UI thread where the controller must be used.
        rule.runOnUiThread {
            nav.currentBackStackEntry!!.savedStateHandle[NavArgs.productMediaArg] = ProductMedia(
                listOf(ProductMediaItem("IMAGE", "https://cdn.demo-store.example/a.jpg"), ProductMediaItem("IMAGE", "https://cdn.demo-store.example/b.jpg"))
            )
            // Index 1 picks the second image; the wait below looks for the image described as
            // product image 1.
            nav.currentBackStackEntry!!.savedStateHandle[NavArgs.indexArg] = 1
            nav.navigate(LeafScreen.Slider.createRoute(Screen.Home))
        }
        rule.waitUntil(20_000) { rule.onAllNodes(hasContentDescription("product image 1")).fetchSemanticsNodes().isNotEmpty() }
        rule.runOnUiThread {
            // Popping the slider returns to the start entry, which then receives the title and
            // HTML for the info screen.
            nav.popBackStack()
            nav.currentBackStackEntry!!.savedStateHandle[NavArgs.titleArg] = "Description"
            nav.currentBackStackEntry!!.savedStateHandle[NavArgs.htmlArg] = "<p>A full brogue in <strong>tan calf</strong>.</p>"
            nav.navigate(LeafScreen.InfoScreen.createRoute(Screen.Home))
        }
        // Only the plain-text start is matched; the bold part follows it in the same text.
        awaitText("A full brogue in")
        rule.onNodeWithText("Description").assertExists()
    }

    @Test
    fun openPickVariantNotifyMeWishlistShareAndInfoRows() = runBlocking {
        val model = productViewModel("gid://shopify/Product/1001")
        // Each callback replaces opened with its arguments, so every assertion sees only the
        // latest tap.
        var opened = listOf<Any?>()
        show {
            BottomSheetProductDetail(
                navigateUp = {}, openSlider = { medias, index -> opened = listOf(medias.size, index) }, openProductDetail = {},
                openInfoScreen = { title, html, url -> opened = listOf(title, html, url) },
                openPageScreen = { title, handle -> opened = listOf(title, handle) },
                showProductReviews = { id, sku -> opened = listOf(id, sku) }, viewModel = model
            )
        }
        awaitText("Oxford Brogue")
        // recommendations: related products, and the Accessories collection
        awaitText("You may also like"); awaitText("Shoe Care Kit")
        // The details list fills in asynchronously, and waiting for four entries avoids asserting
        // on a partial list.
        await { model.uiState.value.productPage?.productDetails?.size == 4 }
        val state = model.uiState.value
        // the hidden entry and the page whose tag condition the product misses are filtered out
        assertEquals(listOf("Description", "Care", "Size guide", "Delivery"), state.productPage!!.productDetails.map { it.title })
        assertEquals("gid://shopify/ProductVariant/2001", state.selectedVariant?.id)
        // Opening the product records it in Room as recently viewed.
        assertEquals("gid://shopify/Product/1001", savedProducts.recentlyViewedProduct.first()?.productId)

        rule.onAllNodes(hasClickAction() and hasContentDescription("product image")).onFirst()
            .performSemanticsAction(SemanticsActions.OnClick)
        // The first clickable product image opens the slider with all of the product's medias at
        // index 0.
        assertEquals(listOf(state.product!!.medias.size, 0), opened)
        // Reviews receive the product id and the selected variant's SKU.
        click("Product reviews"); assertEquals(listOf("gid://shopify/Product/1001", "OXF-TAN-8"), opened)
        click("Description"); assertEquals(listOf("Description", state.product!!.descriptionHtml, null), opened)
        // Care passes its text as the HTML argument, with no URL.
        click("Care"); assertEquals(listOf("Care", "Polish with a neutral cream.", null), opened)
        // Size guide goes to openPageScreen with its page handle instead of to the info screen.
        click("Size guide"); assertEquals(listOf("Size guide", "size-guide"), opened)
        // Delivery carries a URL as the third argument.
        click("Delivery"); assertEquals("https://demo-store.myshopify.example/policies/shipping-policy", opened[2])

        // The wishlist control is found as the first clickable node next to the selected variant's
        // price text.
        rule.onAllNodes(hasClickAction() and hasAnySibling(hasText(state.selectedVariant!!.displayPrice()))).onFirst()
            .performSemanticsAction(SemanticsActions.OnClick)
        // The toggle runs asynchronously, so the test waits on the flag before checking that
        // exactly this product was saved.
        await { model.uiState.value.isInWishList }
        assertEquals(listOf("gid://shopify/Product/1001"), model.uiState.value.savedProducts.map { it.productId })

        val backTag = app.getString(R.string.test_tags_product_details_back_button)
        // The share control is taken as the clickable sibling of the back button that is not a
        // product image.
        rule.onNode(hasClickAction() and hasAnySibling(hasTestTag(backTag)) and !hasContentDescription("product image"))
            .performSemanticsAction(SemanticsActions.OnClick)
        // Sharing starts a chooser whose wrapped intent carries the product's online store URL as
        // EXTRA_TEXT.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(state.product!!.onlineStoreUrl, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        // size 9 in tan is out of stock: notify me subscribes at the data service and keeps it in Room
        click("9")
        // Waits for the model to switch to the size-9 variant before looking for its button.
        await { model.uiState.value.selectedVariant?.id == "gid://shopify/ProductVariant/2002" }
        awaitText("Notify me"); click("Notify me")
        awaitText("Subscribed")
        // The Room row is keyed by variant id and stores the product id.
        assertEquals("gid://shopify/Product/1001", subscriptions.getProduct("gid://shopify/ProductVariant/2002").first()?.product_id)
    }

    @Test
    fun customOptionsGoWithTheLineIntoANewThenTheSameCart() = runBlocking {
        // Clearing the cart id makes the first add create a new cart, whose id the test reads
        // back.
        dataStore.setCartId("")
        val model = productViewModel("gid://shopify/Product/1001")
        show { BottomSheetProductDetail({}, { _, _ -> }, {}, { _, _, _ -> }, { _, _ -> }, { _, _ -> }, model) }
        awaitText("Laces")
        // the leather option set applies (tag rule), the socks one (handle rule) does not
        assertEquals(listOf("Leather shoes"), model.uiState.value.infiniteOptionsState.options.value.map { it.title })
        click("Waxed"); click("Brown")
        // Waiting for two selected options means both choices go with the line.
        await { model.uiState.value.infiniteOptionsState.optionsState.value.size == 2 }
        click("Add to cart")
        // The first add creates the cart and stores its id.
        await { runBlocking { dataStore.getCartId().first() }.isNotEmpty() }
        val cartId = dataStore.getCartId().first()
        // The second tap waits until the first add has stopped loading.
        await { !model.uiState.value.isLoading }
        click("Add to cart")
        // A count of 2 with one line of quantity 2 below shows that the second add increased the
        // existing line.
        await { runBlocking { dataStore.getCartCount().first() } == 2 }
        // The id is unchanged, so the second add reused the cart.
        assertEquals(cartId, dataStore.getCartId().first())
        val line = carts.fetchCart(cartId).data!!.products.single()
        assertEquals(2, line.quantitySelected)
        // Each chosen option becomes a line attribute keyed as properties[name].
        assertEquals(mapOf("properties[Laces]" to "Waxed", "properties[Trim]" to "Brown"), line.attributes.associate { it.key to it.value })
    }

    @Test
    fun sellingPlanIsChosenAndAddedWithTheLine() = runBlocking {
        dataStore.setCartId("")
        val model = productViewModel("gid://shopify/Product/1004")
        show { BottomSheetProductDetail({}, { _, _ -> }, {}, { _, _, _ -> }, { _, _ -> }, { _, _ -> }, model) }
        awaitText("Subscribe and save")
        // Before any plan is chosen, the product starts on one-time payment.
        assertEquals(SubscriptionState.OneTimePayment, model.uiState.value.subscriptionState)
        // The first clickable node beside the Subscribe and save text selects the subscription
        // group.
        rule.onAllNodes(hasClickAction() and hasAnySibling(hasText("Subscribe and save"))).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        await { model.uiState.value.subscriptionState is SubscriptionState.SubscriptionGroup }
        // The subscription state holds the chosen selling plan's id.
        assertEquals("gid://shopify/SellingPlan/3001", (model.uiState.value.subscriptionState as SubscriptionState.SubscriptionGroup).sellingPlanId)
        click("Add to cart")
        await { runBlocking { dataStore.getCartId().first() }.isNotEmpty() }
        val line = carts.fetchCart(dataStore.getCartId().first()).data!!.products.single()
        // The plan's name comes back on the fetched cart line, so the plan went with the add.
        assertEquals("Delivery every month, 15% off", line.sellingPlanName)
    }
}

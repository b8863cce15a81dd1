package app.norsanor.productdetail

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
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
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The product page and the screens it opens, as the app builds them, against the stand-ins for the
// client Ski-Doo (Reviews.io, Infinite Options, Shopify subscriptions) and its shop.
@RunWith(RobolectricTestRunner::class)
class ProductDetailTest {
    @get:Rule val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val dataStore = DataStoreModule_ProvideDataStoreManagerFactory.provideDataStoreManager(app)
    private val clients = NorsaNorModule_ProvideClientRepositoryFactory.provideClientRepository(
        NorsaNorModule_ProvideClientApiFactory.provideClientApi(
            NorsaNorModule_ProvideRetrofitFactory.provideRetrofit(app, NetworkModule_GetOkHttpClientFactory.getOkHttpClient())
        ), ResourceProvider(app)
    )
    private val core = NorsaNorCoreInitializer(ResourceProvider(app), dataStore, CoroutineScope(Dispatchers.IO))
    private val design = runBlocking {
        dataStore.setClientId("Ski-Doo")
        dataStore.setShopDomain("demo-store.myshopify.example")
        dataStore.setStorefrontAccessToken("storefront-token-demo")
        clients.getDesign("Ski-Doo").data!!
    }

    init {
        core.initialize()
        await { core.platform != null }
    }

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun show(content: @Composable () -> Unit) {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { NorsaNorTheme(design) { content() } }
    }

    private fun awaitText(text: String) =
        rule.waitUntil(20_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun reviewsOfTheFirstVariantSkuOrNoReviews() {
        for ((sku, shown) in listOf("OXF-TAN-8" to "Beautiful leather, true to size.", "SOCK-1" to "No reviews for product")) {
            val model = ReviewsViewModel_Factory.newInstance(
                core, SavedStateHandle(mapOf("productId" to "gid://shopify/Product/1001", "productSKU" to sku)), Dispatchers.IO
            )
            show { ReviewsScreen(navigateUp = {}, model = model) }
            awaitText(shown)
        }
        rule.onNodeWithText("Stiff for a week, then perfect.").assertExists()
        rule.onNodeWithText("Ann Lee").assertExists()
    }

    @Test
    fun productRoutesDeepLinkSliderAndInfoDestinations() {
        lateinit var nav: NavHostController
        show {
            nav = rememberNavController()
            NavHost(nav, startDestination = "start") {
                composable("start") {}
                addProductDetails(app, nav, Screen.Home)
            }
        }
        rule.waitForIdle()
        assertTrue(nav.graph.hasDeepLink(Uri.parse("${app.getString(R.string.client_deeplink_scheme)}://open/product/1001/Oxford")))
        rule.runOnUiThread {
            nav.currentBackStackEntry!!.savedStateHandle[NavArgs.productMediaArg] = ProductMedia(
                listOf(ProductMediaItem("IMAGE", "https://cdn.demo-store.example/a.jpg"), ProductMediaItem("IMAGE", "https://cdn.demo-store.example/b.jpg"))
            )
            nav.currentBackStackEntry!!.savedStateHandle[NavArgs.indexArg] = 1
            nav.navigate(LeafScreen.Slider.createRoute(Screen.Home))
        }
        rule.waitUntil(20_000) { rule.onAllNodes(androidx.compose.ui.test.hasContentDescription("product image 1")).fetchSemanticsNodes().isNotEmpty() }
        rule.runOnUiThread {
            nav.popBackStack()
            nav.currentBackStackEntry!!.savedStateHandle[NavArgs.titleArg] = "Description"
            nav.currentBackStackEntry!!.savedStateHandle[NavArgs.htmlArg] = "<p>A full brogue in <strong>tan calf</strong>.</p>"
            nav.navigate(LeafScreen.InfoScreen.createRoute(Screen.Home))
        }
        awaitText("A full brogue in")
        rule.onNodeWithText("Description").assertExists()
    }
}

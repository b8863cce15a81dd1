package app.norsanor.homepage

import android.os.Looper
import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.ViewModelProvider
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.norsanor.testing.componentSingleton
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.local.RecentlyViewed
import app.norsanor.domain.model.local.Wishlist
import app.norsanor.domain.repository.CustomerRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.SavedProductsRepository
import app.norsanor.homepage.components.CollectionNavigation
import app.norsanor.sedmanshoesltd.presentation.MainActivity
import app.norsanor.sedmanshoesltd.presentation.home.HomeViewModel
import coil.Coil
import coil.EventListener
import coil.ImageLoader
import coil.request.ImageRequest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

const val STOREFRONT_TOKEN = "storefront-token-demo"

/** The plain client's homepage from the data-service stand-in through HomepageScreen, its cells' models from the component. */
@RunWith(RobolectricTestRunner::class)
class HomepageScreenTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun waitFor(text: String) = rule.waitUntil(20_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
    /** Scrolls the homepage list to [text], which shows once its cell has loaded. */
    private fun scrollTo(text: String) = rule.waitUntil(20_000) {
        runCatching { rule.onNodeWithTag("home_page_list").performScrollToNode(hasText(text)) }.isSuccess
    }

    @Test fun theClientsHomepageRendersEachCellAndItsActionsReachTheirCallbacks() {
        val store = componentSingleton<DataStoreManager>("provideDataStoreManagerProvider")
        val saved = componentSingleton<SavedProductsRepository>("provideSaveProductsRepositoryProvider")
        runBlocking { store.setClientId("plain") }
        val images = mutableListOf<Any>()
        Coil.setImageLoader(ImageLoader.Builder(app).eventListener(object : EventListener {
            override fun onStart(request: ImageRequest) { synchronized(images) { images += request.data } }
        }).build())
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        waitFor("Free UK delivery over £100")
        // Jane's last order (a Chelsea Boot), a viewed Oxford Brogue and a saved Shoe Care Kit feed the recommendations.
        runBlocking {
            val token = componentSingleton<CustomerRepository>("provideCustomerRepositoryProvider").signInCustomer("jane@example.com", "secret123").data!!
            store.setAccessTokenAndTokenExpiry(token.accessToken, token.expiresAt)
            saved.saveRecentlyViewedProduct(RecentlyViewed(productId = "gid://shopify/Product/1001"))
            saved.saveProductToWishlist(Wishlist("gid://shopify/Product/1004", "Shoe Care Kit", null, "12.00", "GBP"))
        }
        val opened = mutableListOf<Any>()
        scenario.onActivity { activity ->
            val state = ViewModelProvider(activity)[HomeViewModel::class.java].state.value
            activity.setContent {
                NorsaNorTheme(state.design!!) {
                    HomepageScreen(state.homepage!!, { opened += it }, { opened += it }, { opened += it }, { opened += it })
                }
            }
        }
        // The slideshow shows its first image and moves to the second after its interval.
        rule.waitForIdle()
        rule.mainClock.advanceTimeBy(6_000)
        rule.waitUntil(20_000) { synchronized(images) { "https://cdn.demo-store.example/slide-2.jpg" in images } }
        assertEquals(0, synchronized(images) { images.indexOf("https://cdn.demo-store.example/slide-1.jpg") })

        // The video plays its URL muted, its thumbnail over it while it buffers.
        rule.onNodeWithTag("home_page_list").performScrollToNode(hasContentDescription("Video thumbnail"))
        scenario.onActivity { activity ->
            fun View.players(): List<PlayerView> = if (this is PlayerView) listOf(this)
                else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).players() } }.orEmpty()
            val player = activity.window.decorView.players().single().player!!
            assertEquals("https://cdn.demo-store.example/oxford.mp4", player.currentMediaItem?.localConfiguration?.uri.toString())
            assertEquals(0f, player.volume)
        }

        // The featured collection: its products, the heart saves one, a card opens it, View all opens the collection.
        scrollTo("New arrivals")
        waitFor("Canvas Trainer")
        val card = "home_page_featured_collection_list_product_"
        val heart = hasContentDescription("wishlist") and hasAnyAncestor(hasTestTag(card + "0") and hasText("Wool Socks"))
        rule.onNodeWithTag("home_page_list").performScrollToNode(heart)
        rule.onNode(heart).performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(20_000) { runBlocking { saved.wishlistProducts.first() }.any { it.productId == "gid://shopify/Product/1005" } }
        // Semantic clicks: the heart and the second card sit at the row's clipped edges.
        rule.onNode(hasTestTag(card + "1") and hasText("Canvas Trainer")).performSemanticsAction(SemanticsActions.OnClick)
        rule.onNodeWithTag("home_page_collection_list_view_all").performClick()

        // Each recommendations cell shows its products once loaded (its heading shows only then); a card opens its product.
        scrollTo("Recently viewed")
        waitFor("Oxford Brogue")
        rule.onAllNodes(hasTestTag("null0") and hasText("Oxford Brogue")).onFirst().performClick()
        listOf("You may also like", "Because you saved", "Goes with your last order").forEach { scrollTo(it) }
        assertEquals(
            listOf("gid://shopify/Product/1003", CollectionNavigation("gid://shopify/Collection/4003", "New Arrivals"), "gid://shopify/Product/1001"),
            opened
        )
        // As in StartTest: closed, and what it left queued run, so Compose's dispatcher isn't left stuck for later tests.
        scenario.close()
        shadowOf(Looper.getMainLooper()).idle()
        Coil.reset()
    }
}

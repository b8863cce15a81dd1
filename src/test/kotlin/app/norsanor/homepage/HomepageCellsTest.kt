/*
 * Renders single homepage cell composables inside the app theme, with a design decoded from the
 * server defaults JSON, and drives them through Compose test actions. Taps are collected into
 * local lists and compared in order, and links that leave the app are read back from Robolectric's
 * started-activity queue. The compose rule runs inside a rule chain whose outer step registers
 * ComponentActivity before the rule launches it. The blog and featured-collection tests build
 * their view models from component singletons after writing a shop domain and storefront token
 * into the component's data store.
 */
package app.norsanor.homepage

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.norsanor.testing.componentSingleton
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.norsanor.design.Design
import app.norsanor.domain.interactor.wishlist.ToggleWishlist
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.SavedProductsRepository
import app.norsanor.domain.model.norsanor.homepage.Action
import app.norsanor.domain.model.norsanor.homepage.BlogPosts
import app.norsanor.domain.model.norsanor.homepage.Collection
import app.norsanor.domain.model.norsanor.homepage.CollectionGrid
import app.norsanor.domain.model.norsanor.homepage.CollectionList
import app.norsanor.domain.model.norsanor.homepage.FeaturedCollection
import app.norsanor.domain.model.norsanor.homepage.Gravity
import app.norsanor.domain.model.norsanor.homepage.Height
import app.norsanor.domain.model.norsanor.homepage.ImageWithText
import app.norsanor.domain.model.norsanor.homepage.RichText
import app.norsanor.homepage.blogs.Articles
import app.norsanor.homepage.blogs.Blogs
import app.norsanor.homepage.blogs.BlogsViewModel
import app.norsanor.homepage.components.CollectionNavigation
import app.norsanor.homepage.components.CollectionGrid as CollectionGridCell
import app.norsanor.homepage.components.HorizontalCollectionList
import app.norsanor.homepage.components.ImageWithTextOverlay
import app.norsanor.homepage.components.RichTextItem
import app.norsanor.homepage.featured_collection.FeaturedCollectionList
import app.norsanor.homepage.featured_collection.FeaturedCollectionViewModel
import app.norsanor.resources.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The homepage cells render the data-service cells and hand their taps to the screen's callbacks. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class HomepageCellsTest {
    /**
     * This field has no rule annotation of its own. It is applied through the chain below, so the
     * activity registration wraps it.
     */
    val rule = createComposeRule()

    /** Outside the compose rule: registers the host activity that ui-test-manifest would declare. */
    @get:Rule val rules: RuleChain = RuleChain.outerRule { base, _ ->
        val context = ApplicationProvider.getApplicationContext<Application>()
        // addActivityIfNotPresent adds the entry only when none exists yet.
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        // The registration runs while the rule is applied, before any statement evaluates;
        // returning base leaves the test body itself unwrapped.
        base
    }.around(rule)

    /** The stand-in data service's shared design, as the app decodes it. */
    private val design: Design = Json { ignoreUnknownKeys = true }.let { json ->
        val defaults = json.parseToJsonElement(File("stubs/server/data/data-service/defaults.json").readText())
        // The service stamps each client's id on the shared design.
        val stamped = defaults.jsonObject.getValue("design").jsonObject +
            mapOf("_id" to JsonPrimitive("plain-design"), "client_id" to JsonPrimitive("plain"))
        // The map plus adds or overrides the two id keys on the design object, and
        // ignoreUnknownKeys lets any extra JSON fields pass decoding.
        json.decodeFromJsonElement(Design.serializer(), JsonObject(stamped))
    }

    /**
     * Shared by the grid and list cells; expected navigations are built from each collection's id
     * and title.
     */
    private val shoes = Collection("gid://shopify/Collection/4001", "all-shoes", "All Shoes", null)
    private val accessories = Collection("gid://shopify/Collection/4002", "accessories", "Accessories", null)

    @Test fun collectionCellsAndRichTextShowTheirDataAndOpenCollections() {
        val opened = mutableListOf<CollectionNavigation>()
        rule.setContent {
            NorsaNorTheme(design) {
                androidx.compose.foundation.layout.Column {
                    RichTextItem(RichText("Made by hand", "Every pair is stitched here.", 1, true))
                    // The composable CollectionGrid is imported as CollectionGridCell so it does
                    // not clash with the CollectionGrid model it renders.
                    CollectionGridCell(
                        CollectionGrid(listOf(shoes, accessories), CollectionGrid.Orientation.HORIZONTAL, true),
                        openCollections = { opened += it },
                        testTagPrefix = "grid_"
                    )
                    HorizontalCollectionList(
                        CollectionList("Browse", listOf(shoes, accessories), true),
                        openCollections = { opened += it },
                        testTag = "list_"
                    )
                }
            }
        }
        rule.onNodeWithText("Made by hand").assertExists()
        rule.onNodeWithText("Every pair is stitched here.").assertExists()
        rule.onNodeWithText("Browse").assertExists()
        // The tag is the prefix plus the item index, so grid_1 is the second entry (accessories),
        // as the assertion below expects.
        rule.onNodeWithTag("grid_1").performClick()
        // list_0 is the first list entry, shoes.
        rule.onNodeWithTag("list_0").performClick()
        // The order of the list follows the order of the taps, and each navigation carries the
        // collection's id and title.
        assertEquals(
            listOf(
                CollectionNavigation(accessories.id, accessories.title),
                CollectionNavigation(shoes.id, shoes.title)
            ),
            opened
        )
    }

    @Test fun footerAndImageWithTextRunTheirActionsOrOpenTheirLink() {
        val products = mutableListOf<String>()
        val collections = mutableListOf<CollectionNavigation>()
        rule.setContent {
            NorsaNorTheme(design) {
                androidx.compose.foundation.layout.Column {
                    // Only the third callback collects here; the test expects it to receive the
                    // action's product id.
                    HomepageFooter(Action("New boots", "gid://shopify/Product/7001", Action.ActionType.Product), {}, { products += it })
                    // A Website action reaches neither collecting callback; its URL is checked
                    // later as the data of the next started activity.
                    HomepageFooter(Action("Our story", "https://demo-store.myshopify.example/pages/story", Action.ActionType.Website), {}, {})
                    // Both overlay actions are collections, so openProduct should receive nothing
                    // from this cell.
                    ImageWithTextOverlay(
                        ImageWithText(
                            "Winter boots", "10% off", Height.Adapt, Gravity.Center, "https://cdn.demo-store.example/boots.jpg",
                            Gravity.Bottom, "overlay", ImageWithText.AnimationType.None,
                            listOf(Action("Shop boots", "gid://shopify/Collection/4001", Action.ActionType.Collection),
                                Action("Shop bags", "gid://shopify/Collection/4002", Action.ActionType.Collection)), true, 0.5
                        ),
                        openCollections = { collections += it },
                        openProduct = { products += it }
                    )
                }
            }
        }
        rule.onNodeWithText("New boots").performClick()
        rule.onNodeWithText("Our story").performClick()
        rule.onNodeWithText("Shop boots").performClick()
        // Idling between the two button taps lets the first tap's work finish before the second is
        // sent.
        rule.waitForIdle()
        // each button runs its own action
        rule.onNodeWithText("Shop bags").performClick()
        rule.waitForIdle()
        // The navigation title is the button's own label, not the cell's heading.
        assertEquals(listOf(CollectionNavigation("gid://shopify/Collection/4001", "Shop boots"),
            CollectionNavigation("gid://shopify/Collection/4002", "Shop bags")), collections)
        // Only the product footer adds to products.
        assertEquals(listOf("gid://shopify/Product/7001"), products)
        // nextStartedActivity takes the oldest intent from Robolectric's queue, which here is the
        // one launched by the website footer.
        val started: Intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals("https://demo-store.myshopify.example/pages/story", started.dataString)
    }

    @Test fun blogCellShowsItsLimitOpensArticlesAndAllArticles() {
        // The app's own blog repository on the Storefront stand-in's blog (newest article first).
        val store = componentSingleton<DataStoreManager>("provideDataStoreManagerProvider")
        // Both writes finish before the view model exists, so its first load already has a shop to
        // query.
        runBlocking { store.setShopDomain("demo-store.myshopify.example"); store.setStorefrontAccessToken(STOREFRONT_TOKEN) }
        // With Dispatchers.IO the articles arrive off the test thread, which is why the test uses
        // waitUntil below.
        val model = BlogsViewModel(SavedStateHandle(), componentSingleton("provideBlogsRepositoryProvider"), Dispatchers.IO)
        val opened = mutableListOf<String>()
        val allArticles = mutableListOf<String>()
        // Compose state held outside the composition: flipping it swaps the Blogs cell for the
        // Articles screen, and both use the same model.
        val showAll = androidx.compose.runtime.mutableStateOf(false)
        rule.setContent {
            NorsaNorTheme(design) {
                if (!showAll.value) {
                    androidx.compose.foundation.layout.Column {
                        Blogs(
                            BlogPosts("gid://shopify/Blog/5001", "From the workshop", 1, BlogPosts.Orientation.VERTICAL, true),
                            openArticle = { opened += it },
                            seeAllArticles = { allArticles += it },
                            model = model
                        )
                    }
                } else {
                    Articles(navigateUp = {}, openArticle = { opened += it }, heading = "From the workshop", viewModel = model)
                }
            }
        }
        // Waits up to 20 seconds for the first article to be fetched and shown.
        rule.waitUntil(20_000) { rule.onAllNodesWithText("The spring collection").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("The spring collection").performClick()
        // With the cell's limit of one, the second article must not be shown.
        rule.onNodeWithText("Caring for leather").assertDoesNotExist()
        // View all hands the heading to seeAllArticles; showing the full list is left to the test,
        // which flips showAll next.
        rule.onNodeWithText("View all").performClick()
        showAll.value = true
        // The click follows without a further wait, since Articles reads the same model that
        // already holds the articles.
        rule.onNodeWithText("Caring for leather").performClick()
        // The cell's tap comes first, then the tap from the full list.
        assertEquals(listOf("gid://shopify/Article/5102", "gid://shopify/Article/5101"), opened)
        assertEquals(listOf("From the workshop"), allArticles)
    }

    @Test fun featuredCollectionTheShopNoLongerHasShowsItIsNotAvailable() {
        val store = componentSingleton<DataStoreManager>("provideDataStoreManagerProvider")
        runBlocking { store.setShopDomain("demo-store.myshopify.example"); store.setStorefrontAccessToken(STOREFRONT_TOKEN) }
        // The same saved-products repository goes to both the view model and ToggleWishlist.
        val saved = componentSingleton<SavedProductsRepository>("provideSaveProductsRepositoryProvider")
        val model = FeaturedCollectionViewModel(
            componentSingleton("provideCollectionRepositoryProvider"), saved,
            ToggleWishlist(saved, componentSingleton("provideAnalyticsRepositoryProvider")),
            Dispatchers.IO, componentSingleton("norsaNorCoreInitializerProvider")
        )
        // The test expects the shop to return no collection for this id.
        val gone = Collection("gid://shopify/Collection/404", "gone", "Gone", null)
        rule.setContent { NorsaNorTheme(design) { FeaturedCollectionList(FeaturedCollection("Gone", 0, 4, gone, true), {}, {}, model = model) } }
        // Read from resources, so the check follows whatever text that string resource holds.
        val notAvailable = ApplicationProvider.getApplicationContext<Application>().getString(R.string.collection_not_available)
        // The test passes once the not-available text appears, and makes no other assertion.
        rule.waitUntil(20_000) { rule.onAllNodesWithText(notAvailable).fetchSemanticsNodes().isNotEmpty() }
    }
}

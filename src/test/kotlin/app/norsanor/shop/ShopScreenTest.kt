/*
 * Drives the shop tab through Compose UI tests. A helper assembles SearchViewModel by hand from
 * generated factories, and each test renders ShopScreen or SubCollectionsScreen inside
 * NorsaNorTheme with the shared design. Navigation and search callbacks only append to local
 * lists, so the assertions check what the screen asked for rather than any real navigation.
 * Collections and recent searches change off the main thread, so the tests poll the view model's
 * state with waitUntil before touching nodes that depend on it.
 */
package app.norsanor.shop

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.norsanor.core.ResourceProvider
import app.norsanor.core.di.Analytics_ProvideNorsaNorAnalyticsFactory
import app.norsanor.data.di.NorsaNorModule_ProvideAnalyticsRepositoryFactory
import app.norsanor.data.di.NorsaNorModule_ProvideClientApiFactory
import app.norsanor.data.di.NorsaNorModule_ProvideClientRepositoryFactory
import app.norsanor.data.di.NorsaNorModule_ProvideRetrofitFactory
import app.norsanor.datastore.DataStoreModule_ProvideDataStoreManagerFactory
import app.norsanor.datastore.SessionManagerImpl
import app.norsanor.domain.interactor.shop.GetCollections
import app.norsanor.domain.interactor.shop.UpdateSearchHistory
import app.norsanor.domain.model.norsanor.CollectionItem
import app.norsanor.sedmanshoesltd.di.NetworkModule_GetOkHttpClientFactory
import app.norsanor.shop.components.SearchViewModel
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.testing.plainDesign
import app.norsanor.testing.registerComponentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The shop tab's view model over the data-service stand-in (client "plain"), its screen with
// search and recent searches, and the sub-collections screen.
@RunWith(RobolectricTestRunner::class)
class ShopScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    val rule = createComposeRule()
    @get:Rule val chain: RuleChain = RuleChain.outerRule(registerComponentActivity(app)).around(rule)
    private val design = plainDesign(app)
    private val store = DataStoreModule_ProvideDataStoreManagerFactory.provideDataStoreManager(app)

    /**
     * Each call stores client "plain" and builds a fresh view model with its own repositories, so
     * tests never share view model state; only the data store instance is shared through the
     * field.
     */
    private fun model(): SearchViewModel {
        // runBlocking makes sure the client id has been written before any repository or
        // interactor is built.
        runBlocking { store.setClientId("plain") }
        val retrofit = NorsaNorModule_ProvideRetrofitFactory.provideRetrofit(app, NetworkModule_GetOkHttpClientFactory.getOkHttpClient())
        val clients = NorsaNorModule_ProvideClientRepositoryFactory.provideClientRepository(
            NorsaNorModule_ProvideClientApiFactory.provideClientApi(retrofit), ResourceProvider(app)
        )
        val analytics = NorsaNorModule_ProvideAnalyticsRepositoryFactory.provideAnalyticsRepository(
            Analytics_ProvideNorsaNorAnalyticsFactory.provideNorsaNorAnalytics(app), SessionManagerImpl(app), store, app
        )
        // Both interactors get the same store as the view model, so the client id written above is
        // what all three read.
        return SearchViewModel(
            GetCollections(store, clients, ResourceProvider(app)), UpdateSearchHistory(store, analytics), store,
            Dispatchers.IO, Dispatchers.Default
        )
    }

    @Test
    fun shopOpensAQuickAccessTileAndASectionsCollection() {
        val model = model()
        // The "sub:" prefix lets the assertion tell a sub-collection open from a direct collection
        // open. The expected list contains no prefixed entry, so neither tap may open the
        // sub-collection screen.
        val opened = mutableListOf<String>()
        val searched = mutableListOf<String>()
        rule.setContent { NorsaNorTheme(design) {
            ShopScreen(openSubCollectionScreen = { opened += "sub:" + it.title }, openCollection = { _, title -> opened += title },
                onSearchClicked = { searched += it }, model = model)
        } }
        // Nothing can be tapped until collections have loaded, so the test polls the view model
        // for up to 10 seconds first.
        rule.waitUntil(10_000) { model.state.value.shopCollections.isNotEmpty() }
        // "Accessories" (no sub-collections, an image) is a quick-access tile; "All Shoes" a section
        rule.onNodeWithText("Accessories").performClick()
        // A section with sub-collections is expanded in place rather than opened: "All Shoes"
        // never reaches the opened list, and the first collection's expanded flag is set.
        // waitForIdle lets that change recompose before the check.
        rule.onNodeWithText("All Shoes").performClick()
        rule.waitForIdle()
        assertEquals(true, model.state.value.shopCollections[0].isExpanded)
        // "New Arrivals" is only on screen once the section is expanded; tapping it goes through
        // openCollection with its title, which gives the second entry.
        rule.onNodeWithText("New Arrivals").performClick()
        assertEquals(listOf("Accessories", "New Arrivals"), opened)
    }

    @Test
    fun subCollectionsScreenOpensAChildAndShowsAPlaceholderWithoutAny() {
        // item is Compose state, so reassigning it below recomposes the same content with the new
        // collection without another setContent.
        var item by androidx.compose.runtime.mutableStateOf(
            CollectionItem("gid://shopify/Collection/4001", "All Shoes", subCollections = listOf(CollectionItem("gid://shopify/Collection/4003", "New Arrivals")))
        )
        val opened = mutableListOf<String>()
        rule.setContent { NorsaNorTheme(design) { SubCollectionsScreen(item, navigateUp = {}, openCollection = { id, _ -> opened += id }) } }
        rule.onNodeWithText("New Arrivals").performClick()
        // openCollection receives the child's id, not its title.
        assertEquals(listOf("gid://shopify/Collection/4003"), opened)
        // A collection with no sub-collections makes the screen show its placeholder text instead
        // of a list.
        item = CollectionItem("gid://shopify/Collection/4002", "Accessories")
        rule.onNodeWithText("No sub collections").assertExists()
    }

    @Test
    fun searchKeepsTheQueryInRecentSearchesUntilCleared() {
        val model = model()
        val searched = mutableListOf<String>()
        rule.setContent { NorsaNorTheme(design) { ShopScreen({}, { _, _ -> }, { searched += it }, model = model) } }
        // The first click focuses the search field. Each query then replaces the field's text, and
        // the IME action submits it.
        rule.onNode(hasSetTextAction()).performClick()
        for (query in listOf("boots", "socks")) {
            rule.onNode(hasSetTextAction()).performTextReplacement(query)
            rule.onNode(hasSetTextAction()).performImeAction()
            // as a user would, wait for the search to show in the history before the next
            rule.waitUntil(10_000) { query in model.state.value.recentSearches }
        }
        // recentSearches is compared as a set, so its internal order is not checked, while the
        // searched list records submissions in the order they were made.
        rule.waitUntil(10_000) { model.state.value.recentSearches == setOf("socks", "boots") }
        assertEquals(listOf("boots", "socks"), searched)
        rule.onNodeWithText("boots").assertExists()
        // The clear goes through the view model, so the test waits for the emptied state before
        // checking that the rendered entry has gone.
        rule.onNodeWithText("Clear").performClick()
        rule.waitUntil(10_000) { model.state.value.recentSearches.isEmpty() }
        rule.onNodeWithText("boots").assertDoesNotExist()
    }
}

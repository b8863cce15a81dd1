/*
 * Real dependencies are built by hand from the generated module factories: one data store, a Room
 * database and the saved-products repository over its DAOs, shared by every test. Before each test
 * the store is filled with the client and shop settings, and the Shopify product and collection
 * repositories are then created from it. The grid and filter tests also wait for the core
 * initializer's platform. One test swaps a grid and its filter screen in a single composition.
 * Another pages the Shopify source alone. A third drives the shop tab's navigation graph in
 * HiltTestActivity, with view model factories supplied through a map. The database is closed after
 * each test.
 */
package app.norsanor.sedmanshoesltd.presentation.collection

import app.norsanor.testing.waitUntil
import android.app.Application
import android.net.Uri
import androidx.activity.compose.setContent
import app.norsanor.resources.R
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.norsanor.common.navigation.NavArgs
import app.norsanor.domain.model.norsanor.CollectionItem
import app.norsanor.sedmanshoesltd.presentation.navigation.LeafScreen
import app.norsanor.sedmanshoesltd.presentation.navigation.Screen
import app.norsanor.sedmanshoesltd.presentation.navigation.addSearch
import app.norsanor.sedmanshoesltd.presentation.navigation.addShowCollections
import app.norsanor.sedmanshoesltd.presentation.navigation.addSubShop
import app.norsanor.testing.HiltTestActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.content.pm.ActivityInfo
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.norsanor.core.ResourceProvider
import app.norsanor.core.di.Analytics_ProvideNorsaNorAnalyticsFactory
import app.norsanor.data.di.NorsaNorModule_ProvideAnalyticsRepositoryFactory
import app.norsanor.data.di.NorsaNorModule_ProvideSaveProductsRepositoryFactory
import app.norsanor.datastore.DataStoreModule_ProvideDataStoreManagerFactory
import app.norsanor.datastore.SessionManagerImpl
import app.norsanor.domain.interactor.wishlist.ToggleWishlist
import app.norsanor.domain.repository.CollectionRepository
import app.norsanor.domain.repository.ProductRepository
import app.norsanor.domain.utils.NorsaNorCoreInitializer
import app.norsanor.room.PersistenceModule_ProvideAppDatabaseFactory
import app.norsanor.room.PersistenceModule_ProvideRecentlyViewedProductDaoFactory
import app.norsanor.room.PersistenceModule_ProvideWishlistItemDaoFactory
import app.norsanor.sedmanshoesltd.domain.FiltersUseCase
import app.norsanor.sedmanshoesltd.domain.GetCollection
import app.norsanor.sedmanshoesltd.domain.GetCollectionFilters
import app.norsanor.sedmanshoesltd.domain.GetCollectionProducts
import app.norsanor.sedmanshoesltd.presentation.collection.filters.FilterScreen
import app.norsanor.sedmanshoesltd.presentation.collection.filters.FilterViewModel
import app.norsanor.storelabcore.filters.model.SortOption
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.testing.plainDesign
import app.norsanor.testing.registerComponentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import androidx.paging.PagingSource
import app.norsanor.sedmanshoesltd.data.ShopifyCollectionProductsPagingSource
import app.shopify.data.di.ShopifyInitializer
import app.shopify.data.di.ShopifyModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A collection's grid through CollectionViewModel (over the Shopify data layer) and the filter screen through
// FilterViewModel, sharing one FiltersUseCase as the component does; the client "plain" has the
// Shopify filters integration, which asks the Storefront stand-in for facets and product ids, and Reviews.io
// ratings. The shop tab's destinations get those view models through hiltViewModel() as in the app.
@RunWith(RobolectricTestRunner::class)
class CollectionScreenTest {
    /**
     * The application context serves the data store, the database, the Shopify initializer and the
     * resource lookups.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    val rule = createComposeRule()
    /**
     * The activity registration is the outer rule, so it is in place before the compose rule
     * starts and is removed after it.
     */
    @get:Rule val chain: RuleChain = RuleChain.outerRule(registerComponentActivity(app)).around(rule)
    private val design = plainDesign(app)
    /**
     * This one store instance is shared by the repositories, the core initializer, the analytics
     * repository and the filter model.
     */
    private val store = DataStoreModule_ProvideDataStoreManagerFactory.provideDataStoreManager(app)
    private val db = PersistenceModule_ProvideAppDatabaseFactory.provideAppDatabase(app)
    /**
     * Wishlist and recently-viewed DAOs come from the same database, so the grid's hearts and the
     * saved list read the same tables.
     */
    private val saved = NorsaNorModule_ProvideSaveProductsRepositoryFactory.provideSaveProductsRepository(
        PersistenceModule_ProvideWishlistItemDaoFactory.provideWishlistItemDao(db),
        PersistenceModule_ProvideRecentlyViewedProductDaoFactory.provideRecentlyViewedProductDao(db)
    )

    private lateinit var products: ProductRepository
    private lateinit var collections: CollectionRepository

    /** The state the app holds once the data service's client "plain" is loaded. */
    @Before
    fun openStore() = runBlocking {
        // The settings are written before the initializer and repositories are created from this
        // store.
        store.setClientId("plain")
        store.setShopDomain("demo-store.myshopify.example")
        store.setStorefrontAccessToken("storefront-token-demo")
        store.setStoreLanguage("EN")
        store.updateUserUpdatedCountry("GB")
        val shopify = ShopifyInitializer(store, app, CoroutineScope(Dispatchers.IO))
        products = ShopifyModule.provideProductsRepository(shopify, store)
        collections = ShopifyModule.provideCollectionRepository(shopify, store)
    }

    @After
    fun close() = db.close()

    /** NorsaNorCoreInitializer once it has built the client's platform. */
    private fun startedCore() = NorsaNorCoreInitializer(ResourceProvider(app), store, CoroutineScope(Dispatchers.IO)).also { core ->
        core.initialize()
        // Waits up to 10 seconds for the platform to be built; the compose rule's waitUntil fails
        // the test if the time runs out.
        rule.waitUntil(10_000) { core.platform != null }
    }

    /**
     * The analytics repository is assembled from the module factories over a fresh session manager
     * and the shared store.
     */
    private fun analytics() = NorsaNorModule_ProvideAnalyticsRepositoryFactory.provideAnalyticsRepository(
        Analytics_ProvideNorsaNorAnalyticsFactory.provideNorsaNorAnalytics(app), SessionManagerImpl(app), store, app
    )

    @Test
    fun gridPagesSortsFiltersAndHearts() {
        val core = startedCore()
        // One FiltersUseCase is given to both models, so filters selected on the filter screen
        // change what the grid loads.
        val filtersUseCase = FiltersUseCase()
        val analytics = analytics()
        // One handle carries the collection id to both models.
        val handle = SavedStateHandle(mapOf("collectionId" to "gid://shopify/Collection/4001"))
        val model = CollectionViewModel(handle, saved, GetCollectionProducts(core, products, GetCollection(collections)),
            filtersUseCase, ToggleWishlist(saved, analytics), core, Dispatchers.IO, Dispatchers.Default)
        val filters = FilterViewModel(GetCollectionFilters(core, GetCollection(collections)), filtersUseCase, handle, store, Dispatchers.IO)
        // Toggling this state swaps the grid and the filter screen inside a single setContent, so
        // both models stay alive between swaps.
        var showFilters by androidx.compose.runtime.mutableStateOf(false)
        rule.setContent { NorsaNorTheme(design) {
            if (showFilters) FilterScreen(navigateUp = {}, viewModel = filters)
            else CollectionScreen(navigateUp = {}, openProduct = {}, filterClick = {}, collectionName = "All Shoes", viewModel = model)
        } }
        // all three products of the collection, in the collection's order
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("wishlist").fetchSemanticsNodes().size == 3 }

        model.setSort(SortOption.HIGH_TO_LOW)
        rule.waitUntil(10_000) { model.uiState.value.sort == SortOption.HIGH_TO_LOW }
        // The first card's semantics are taken as a fingerprint, so the sort change below can be
        // shown as a change on screen.
        val highFirst = firstTitle()
        model.setSort(SortOption.LOW_TO_HIGH)
        // Waiting for the first card to change proves the grid was reloaded in the new order, not
        // just that the model's sort value changed.
        rule.waitUntil(10_000) { firstTitle() != highFirst }

        // filter: open "Availability", pick "Out of stock"; the grid keeps the sort and narrows
        showFilters = true
        // The filter groups load asynchronously, so nothing is tapped until they are present.
        rule.waitUntil(10_000) { filters.filters.value.isNotEmpty() }
        rule.onNodeWithText("Availability", substring = true).performClick()
        rule.onNodeWithText("Out of stock", substring = true).performClick()
        // One filter group is selected, and its set holds the single filter value as a JSON
        // string.
        assertEquals(setOf("""{"available":false}"""), filtersUseCase.selectedFilters.value.values.single())
        showFilters = false
        // The narrowed grid has fewer than three cards, and the sort chosen earlier must survive
        // the filter change.
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("wishlist").fetchSemanticsNodes().size < 3 }
        assertEquals(SortOption.LOW_TO_HIGH, model.uiState.value.sort)

        // clear all brings every product back
        showFilters = true
        rule.onNodeWithText("Clear all").performClick()
        // Clearing empties the shared selection at once; the grid then reloads to all three
        // products.
        assertTrue(filtersUseCase.selectedFilters.value.isEmpty())
        showFilters = false
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("wishlist").fetchSemanticsNodes().size == 3 }
    }

    @Test
    fun withoutFiltersTheShopifySourcePagesACollectionInItsSort() = runBlocking {
        val source = ShopifyCollectionProductsPagingSource(products, SortOption.HIGH_TO_LOW, "gid://shopify/Collection/4001", null)
        // With a load size of 2, the refresh returns the first two products and a next key for the
        // append.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        // The append with that key returns the one remaining product.
        val next = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 2, false)) as PagingSource.LoadResult.Page
        // Prices are compared as BigDecimal, so the order is numeric: as strings "99.00" would
        // sort above "120.00".
        val prices = (first.data + next.data).map { it.priceMin.toBigDecimal() }
        assertEquals(3, prices.size)
        assertEquals(prices.sortedDescending(), prices)
        // A null next key on the last page ends the paging.
        assertEquals(null, next.nextKey)
    }

    @Test
    fun shopDestinationsOpenGridsWithRatingsFromALinkASubShopAndASearch() {
        val core = startedCore()
        val filtersUseCase = FiltersUseCase()
        val analytics = analytics()
        // Every grid destination creates one model, so the list's size counts the grids opened so
        // far: 1, then 2, then 3.
        val grids = mutableListOf<CollectionViewModel>()
        // The test activity builds these view models from the map, passing each factory a
        // SavedStateHandle, instead of using Hilt's generated factories.
        HiltTestActivity.viewModels = mapOf(
            CollectionViewModel::class.java to { handle -> CollectionViewModel(handle, saved, GetCollectionProducts(core, products, GetCollection(collections)),
                filtersUseCase, ToggleWishlist(saved, analytics), core, Dispatchers.IO, Dispatchers.Default).also { grids += it } },
            FilterViewModel::class.java to { handle -> FilterViewModel(GetCollectionFilters(core, GetCollection(collections)), filtersUseCase, handle, store, Dispatchers.IO) },
        )
        lateinit var nav: NavHostController
        // The test activity is added to the shadow package manager so that Robolectric can build
        // it.
        shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply { name = HiltTestActivity::class.java.name; packageName = app.packageName })
        // setup() takes the activity through create, start and resume before the navigation host
        // is composed.
        Robolectric.buildActivity(HiltTestActivity::class.java).setup().get().setContent { NorsaNorTheme(design) {
            nav = rememberNavController()
            // The empty start destination gives the back stack a root, which the sub-shop step
            // pops back to.
            NavHost(nav, startDestination = "start") {
                composable("start") {}
                addShowCollections(app, nav, Screen.Shop)
                addSubShop(nav, Screen.Shop)
                addSearch(nav, Screen.Shop)
            }
        } }
        rule.waitForIdle()
        fun hearts() = rule.onAllNodesWithContentDescription("wishlist").fetchSemanticsNodes().size

        // a push's collection link opens its grid; the Oxford Brogue has two Reviews.io ratings
        val scheme = app.getString(R.string.client_deeplink_scheme)
        // The collection id is URL-encoded because its ":" and "/" characters would otherwise
        // split the link's path; navigation runs on the UI thread.
        rule.runOnUiThread { nav.navigate(Uri.parse("$scheme://open/collection/${Uri.encode("gid://shopify/Collection/4001")}/All%20Shoes")) }
        rule.waitUntil(10_000) { hearts() == 3 }
        rule.onNodeWithText("All Shoes").assertExists()
        // Exactly one card shows a rating count of "(2)".
        rule.waitUntil(10_000) { rule.onAllNodesWithText("(2)").fetchSemanticsNodes().size == 1 }

        // the heart in the grid saves the product and the grid's state shows it saved
        // (the view model's uiState is shared on the main dispatcher, which waitForIdle runs and waitUntil alone doesn't)
        rule.onAllNodesWithContentDescription("wishlist")[0].performClick()
        // Saving is checked in the grid's own state, and tapping the same heart again removes the
        // product.
        awaitIdle { grids.single().uiState.value.savedProducts.map { it.productId } == listOf("gid://shopify/Product/1001") }
        rule.onAllNodesWithContentDescription("wishlist")[0].performClick()
        awaitIdle { grids.single().uiState.value.savedProducts.isEmpty() }

        // its filter icon opens this collection's filters
        rule.onNodeWithContentDescription("Filter").performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Clear all").fetchSemanticsNodes().isNotEmpty() }
        // The filter destination receives the same collection id as the grid it was opened from.
        assertEquals("gid://shopify/Collection/4001", nav.currentBackStackEntry!!.arguments!!.getString("collectionId"))

        // the sub-collections of the shop item put under "subShop"; a child opens its grid
        rule.runOnUiThread {
            // The stack is popped back to the start entry, which is kept because inclusive is
            // false.
            nav.popBackStack("start", false)
            // The item is stored on the start entry, which becomes the previous entry once
            // SubCollections is pushed.
            nav.currentBackStackEntry!!.savedStateHandle[NavArgs.subShopArg] = CollectionItem(
                "gid://shopify/Collection/4001", "All Shoes", subCollections = listOf(CollectionItem("gid://shopify/Collection/4003", "New Arrivals"))
            )
            nav.navigate(LeafScreen.SubCollections.createRoute(Screen.Shop))
        }
        rule.onNodeWithText("New Arrivals").performClick()
        // The child's grid is a second model, and the test waits until it has at least one
        // product.
        rule.waitUntil(10_000) { grids.size == 2 && hearts() > 0 }
        assertEquals("gid://shopify/Collection/4003", nav.currentBackStackEntry!!.arguments!!.getString("collectionId"))

        // a search's results grid, titled by the query
        rule.runOnUiThread { nav.navigate(LeafScreen.Search.createRoute(Screen.Shop, "Oxford")) }
        rule.waitUntil(10_000) { grids.size == 3 && hearts() == 1 }
        rule.onNodeWithText("Oxford").assertExists()
    }

    /**
     * Like the compose rule's waitUntil, but this runs waitForIdle between checks, with a
     * 10-second limit.
     */
    private fun awaitIdle(condition: () -> Boolean) = waitUntil(rule::waitForIdle, 10_000, condition)

    /**
     * fetchSemanticsNode throws when there is not exactly one matching node, so runCatching
     * returns null while the first card is missing; otherwise the result is the text of its
     * semantics configuration.
     */
    private fun firstTitle(): String? = runCatching {
        rule.onNodeWithTag("ProductListItem0", useUnmergedTree = true).fetchSemanticsNode().config
            .toString()
    }.getOrNull()
}

package app.norsanor.sedmanshoesltd.presentation.collection

import android.app.Application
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
import kotlinx.coroutines.flow.first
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

// J10–J13: a collection's grid through CollectionViewModel (over the Shopify data layer) and the filter screen through
// FilterViewModel, sharing one FiltersUseCase as the component does; the client "plain" has the
// Shopify filters integration, which asks the Storefront stand-in for facets and product ids.
@RunWith(RobolectricTestRunner::class)
class CollectionScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    val rule = createComposeRule()
    @get:Rule val chain: RuleChain = RuleChain.outerRule(registerComponentActivity(app)).around(rule)
    private val design = plainDesign(app)
    private val store = DataStoreModule_ProvideDataStoreManagerFactory.provideDataStoreManager(app)
    private val db = PersistenceModule_ProvideAppDatabaseFactory.provideAppDatabase(app)
    private val saved = NorsaNorModule_ProvideSaveProductsRepositoryFactory.provideSaveProductsRepository(
        PersistenceModule_ProvideWishlistItemDaoFactory.provideWishlistItemDao(db),
        PersistenceModule_ProvideRecentlyViewedProductDaoFactory.provideRecentlyViewedProductDao(db)
    )

    private lateinit var products: ProductRepository
    private lateinit var collections: CollectionRepository

    /** The state the app holds once the data service's client "plain" is loaded. */
    @Before
    fun openStore() = runBlocking {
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

    @Test
    fun gridPagesSortsFiltersAndHearts() {
        val core = NorsaNorCoreInitializer(ResourceProvider(app), store, CoroutineScope(Dispatchers.IO))
        core.initialize()
        rule.waitUntil(10_000) { core.platform != null }
        val filtersUseCase = FiltersUseCase()
        val analytics = NorsaNorModule_ProvideAnalyticsRepositoryFactory.provideAnalyticsRepository(
            Analytics_ProvideNorsaNorAnalyticsFactory.provideNorsaNorAnalytics(app), SessionManagerImpl(app), store, app
        )
        val handle = SavedStateHandle(mapOf("collectionId" to "gid://shopify/Collection/4001"))
        val model = CollectionViewModel(handle, saved, GetCollectionProducts(core, products, GetCollection(collections)),
            filtersUseCase, ToggleWishlist(saved, analytics), core, Dispatchers.IO, Dispatchers.Default)
        val filters = FilterViewModel(GetCollectionFilters(core, GetCollection(collections)), filtersUseCase, handle, store, Dispatchers.IO)
        var showFilters by androidx.compose.runtime.mutableStateOf(false)
        rule.setContent { NorsaNorTheme(design) {
            if (showFilters) FilterScreen(navigateUp = {}, viewModel = filters)
            else CollectionScreen(navigateUp = {}, openProduct = {}, filterClick = {}, collectionName = "All Shoes", viewModel = model)
        } }
        // all three products of the collection, in the collection's order
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("wishlist").fetchSemanticsNodes().size == 3 }

        model.setSort(SortOption.HIGH_TO_LOW)
        rule.waitUntil(10_000) { model.uiState.value.sort == SortOption.HIGH_TO_LOW }
        val highFirst = firstTitle()
        model.setSort(SortOption.LOW_TO_HIGH)
        rule.waitUntil(10_000) { firstTitle() != highFirst }

        // hearting the first product saves it to the wishlist
        model.toggleWishList(true, runBlocking { products.getProductsByIDs(listOf("gid://shopify/Product/1001")) }!!.products.single())
        rule.waitUntil(10_000) { runBlocking { saved.wishlistProducts.first() }.map { it.productId } == listOf("gid://shopify/Product/1001") }

        // filter: open "Availability", pick "Out of stock"; the grid keeps the sort and narrows
        showFilters = true
        rule.waitUntil(10_000) { filters.filters.value.isNotEmpty() }
        rule.onNodeWithText("Availability", substring = true).performClick()
        rule.onNodeWithText("Out of stock", substring = true).performClick()
        assertEquals(setOf("""{"available":false}"""), filtersUseCase.selectedFilters.value.values.single())
        showFilters = false
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("wishlist").fetchSemanticsNodes().size < 3 }
        assertEquals(SortOption.LOW_TO_HIGH, model.uiState.value.sort)

        // clear all brings every product back
        showFilters = true
        rule.onNodeWithText("Clear all").performClick()
        assertTrue(filtersUseCase.selectedFilters.value.isEmpty())
        showFilters = false
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("wishlist").fetchSemanticsNodes().size == 3 }
    }

    @Test
    fun withoutFiltersTheShopifySourcePagesACollectionInItsSort() = runBlocking {
        val source = ShopifyCollectionProductsPagingSource(products, SortOption.HIGH_TO_LOW, "gid://shopify/Collection/4001", null)
        val first = source.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        val next = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 2, false)) as PagingSource.LoadResult.Page
        val prices = (first.data + next.data).map { it.priceMin.toBigDecimal() }
        assertEquals(3, prices.size)
        assertEquals(prices.sortedDescending(), prices)
        assertEquals(null, next.nextKey)
    }

    private fun firstTitle(): String? = runCatching {
        rule.onNodeWithTag("ProductListItem0", useUnmergedTree = true).fetchSemanticsNode().config
            .toString()
    }.getOrNull()
}

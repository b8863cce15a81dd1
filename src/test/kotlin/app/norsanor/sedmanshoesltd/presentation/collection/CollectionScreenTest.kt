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
import app.norsanor.domain.model.shopify.Collection
import app.norsanor.domain.model.shopify.Money
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.domain.model.shopify.ProductsResult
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J10–J13: a collection's grid through CollectionViewModel and the filter screen through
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

    // ProductRepositoryImpl and CollectionRepositoryImpl (Shopify data layer) are not in the build
    // yet: these answer with products named by their ids, and the collection by its handle.
    private fun product(id: String) = Product(id, id.substringAfterLast("/"), "", "", emptyList(), "1", "1", "0", "0",
        listOf(ProductVariant(id + "/v", "v", null, Money("1.00", "GBP"), null, compareAtPrice = null,
            selectedOptions = emptyList(), sku = "SKU-" + id.substringAfterLast("/"), productType = "")),
        "", "", emptyList(), emptyList(), "", "", emptyMap(), false, sellingPlanGroups = emptyList())
    private val products = object : ProductRepository by unused() {
        override suspend fun getProductsByIDs(ids: List<String>) = ProductsResult(ids.map(::product), "")
    }
    private val collections = object : CollectionRepository {
        override suspend fun getCollectionByID(id: String, productsPerRow: Int) = getCollectionData(id)
        override suspend fun getCollectionData(id: String) = Collection(id, "All Shoes", "all-shoes", emptyList())
    }

    @After
    fun close() = db.close()

    @Test
    fun gridPagesSortsFiltersAndHearts() {
        runBlocking { store.setClientId("plain") }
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
        model.toggleWishList(true, product("gid://shopify/Product/1001"))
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

    private fun firstTitle(): String? = runCatching {
        rule.onNodeWithTag("ProductListItem0", useUnmergedTree = true).fetchSemanticsNode().config
            .toString()
    }.getOrNull()
}

private inline fun <reified T : Any> unused(): T = java.lang.reflect.Proxy.newProxyInstance(
    T::class.java.classLoader, arrayOf(T::class.java)
) { _, m, _ -> throw UnsupportedOperationException(m.name) } as T

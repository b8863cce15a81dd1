/*
 * Tests the filters providers at two levels. The first tests build a platform through
 * ShopifyIntegrationsLoader from inline integrations JSON, answer every HTTP request from a
 * MockEngine with a bundled file, and check both the requests sent and how responses become
 * filters, product ids and cursors. The Shopify test checks GraphQL variables and response mapping
 * without any engine. filterThrough runs the whole chain, from a stored client through
 * NorsaNorCoreInitializer, GetCollectionFilters and the products paging source, once per provider.
 * The last test sends a search event and reads it back from the analytics service.
 */
package app.norsanor.storelabcore

import android.app.Application
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import app.norsanor.core.ResourceProvider
import app.norsanor.core.di.Analytics_ProvideNorsaNorAnalyticsFactory
import app.norsanor.data.di.NorsaNorModule_ProvideAnalyticsRepositoryFactory
import app.norsanor.datastore.DataStoreModule_ProvideDataStoreManagerFactory
import app.norsanor.datastore.SessionManagerImpl
import app.norsanor.domain.interactor.shop.UpdateSearchHistory
import app.norsanor.domain.utils.NorsaNorCoreInitializer
import app.norsanor.sedmanshoesltd.domain.GetCollection
import app.norsanor.sedmanshoesltd.domain.GetCollectionFilters
import app.norsanor.sedmanshoesltd.domain.KmpCollectionProductsPagingSource
import app.norsanor.storelabcore.filters.FiltersIntegration
import app.norsanor.storelabcore.filters.model.SortOption
import app.norsanor.storelabcore.filters.searchanise.Searchanise
import app.norsanor.storelabcore.filters.shopify.ShopifyFilters
import app.shopify.data.di.ShopifyInitializer
import app.shopify.data.di.ShopifyModule
import java.net.URL
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import app.norsanor.storelabcore.checkout.TermsCheckbox
import app.norsanor.storelabcore.checkout.Zapiet
import app.norsanor.storelabcore.filters.boost.BoostFilters
import app.norsanor.storelabcore.filters.model.CollectionRequest
import app.norsanor.storelabcore.filters.model.FilterOptionsType
import app.norsanor.storelabcore.filters.model.FiltersRequest
import app.norsanor.storelabcore.filters.model.SearchRequest
import app.norsanor.storelabcore.filters.norsanor.NorsaNorFilters
import app.norsanor.storelabcore.filters.shopify.toFilters
import app.norsanor.storelabcore.filters.smart.SmartFilters
import app.norsanor.storelabcore.loyalty.yotpo.YotPo
import app.norsanor.storelabcore.reviews.stamped.StampedReviews
import app.norsanor.storelabcore.shopify.util.toProductFilters
import app.norsanor.storelabcore.subscriptions.ShopifySubscriptions
import app.norsanor.storelabcore.type.PriceRangeFilter
import app.norsanor.storelabcore.type.ProductCollectionSortKeys
import app.norsanor.storelabcore.util.ApiEnvironment
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.parseJsonResponse
import com.apollographql.apollo3.api.variablesJson
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Filters providers as ShopifyIntegrationsLoader builds them, each on a MockEngine that answers
// the way its service does. Under Robolectric, as the app runs them (and so that no Android class
// is loaded outside the sandbox).
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FiltersIntegrationsTest {
    /**
     * Loads a bundled JSON file from the test classpath; the !! fails the test at once if the file
     * is missing.
     */
    private fun json(name: String) = javaClass.getResource("/storelabcore/$name")!!.readText()

    /**
     * Every request gets the same status and a JSON content type. The body comes from answer,
     * which is given the request URL so a test can record it or pick a file by path.
     */
    private fun engine(status: HttpStatusCode = HttpStatusCode.OK, answer: (String) -> String) = MockEngine { request ->
        respond(answer(request.url.toString()), status, headersOf(HttpHeaders.ContentType, "application/json"))
    }

    /**
     * The default engine answers "{}", so tests that only check which providers are picked need no
     * responses. The cast fails if the text is not a JSON object.
     */
    private fun platform(integrations: String, engine: MockEngine = engine { "{}" }) =
        ShopifyIntegrationsLoader("c1", "token", engine, ApiEnvironment.PRODUCTION)
            .getShopifyPlatform(Json.parseToJsonElement(integrations) as JsonObject)

    @Test
    fun loaderTakesTheFirstKeyOfEachKindAndEveryCheckout() {
        // Each kind gets two candidate keys, and the assertions fix which one the loader picks:
        // boost over shopify filters, stamped over shopify reviews, yotpo over loyaltylion, and
        // shopify over recharge subscriptions.
        val platform = platform(
            """{"shopify_filters":{"shop_domain":"s","storefront_access_token":"t"},
               "boost_filters":{"shop_domain":"s"},
               "shopify_reviews":{"store_url":"s"},"stamped_reviews":{"store_url":"s","public_api_key":"k"},
               "loyaltylion":{"oauth_access_token":"a","token":"t","secret":"s","info_url":"u"},
               "yotpo_loyalty":{"guId":"g","api_key":"k","info_url":"u"},
               "recharge_subscription":{},"shopify_subscription":{"manage_subscriptions_url":"https://m"},
               "terms_and_conditions_checkbox":{"link":"l","text":"t"},
               "zapiet_store_pickup_and_delivery":{"api_key":"k","shop":"s"},
               "flexify":{"tax_multiplier":"1.2","add_sale_price":"TRUE"}}"""
        )
        assertTrue(platform.filtersIntegration is BoostFilters)
        assertTrue(platform.reviewsIntegration is StampedReviews)
        assertTrue(platform.customerLoyaltyIntegration is YotPo)
        assertEquals("https://m", (platform.subscriptionsIntegration as ShopifySubscriptions).manageSubscriptionsURL)
        // Both checkout integrations are kept, with Zapiet first even though the JSON lists the
        // terms checkbox first, so the order comes from the loader rather than from the input.
        assertEquals(listOf(Zapiet::class, TermsCheckbox::class), platform.checkoutIntegrations.map { it::class })
        // The string values are converted, "1.2" to the Double 1.2 and "TRUE" to true, so the
        // uppercase spelling is accepted.
        assertEquals(Flexify(1.2, true), platform.flexify)
        // With no keys at all there is no filters integration rather than a default one.
        assertNull(platform("{}").filtersIntegration)
    }

    @Test
    fun smartAsksPageOneFirstAndReadsSingleValuesAndStringNumbers() = runBlocking {
        val urls = mutableListOf<String>()
        // Every request URL is recorded, while the engine answers with smart.json whatever is
        // asked.
        val smart = platform("""{"smart_filters":{"shop_domain":"shop.example","filter_id":"7","filter_zone":"eu"}}""",
            engine { urls += it; json("smart.json") }).filtersIntegration as SmartFilters
        val result = smart.collectionFiltersAndProducts(
            CollectionRequest("gid://shopify/Collection/3", "shoes"), listOf(FiltersRequest("5", listOf("Red")))
        )
        // single() fails if the provider made more than one request, for example by fetching
        // further pages.
        val url = urls.single()
        assertTrue(url, url.startsWith("https://filter-eu.globosoftware.net/filter?"))
        // The selection for filter 5 travels as the URL-encoded array parameter filter[5][]=Red,
        // alongside page 1.
        assertTrue(url, "page=1&" in url && "filter%5B5%5D%5B%5D=Red" in url)
        assertEquals(listOf("gid://shopify/Product/11", "gid://shopify/Product/12"), result.productIds)
        assertEquals("Colour", result.filters[0].filterLabel)
        assertEquals(listOf("Red"), result.filters[0].filterOptions.map { it.optionValue })
        // The second filter's only option comes back as the string "10.5", and that filter is
        // typed as a slider.
        assertEquals(listOf("10.5"), result.filters[1].filterOptions.map { it.optionValue })
        assertEquals(FilterOptionsType.SLIDER, result.filters[1].filterOptionsType)
        // After page 1 the next cursor is "2", the following page number as a string.
        assertTrue(result.hasNextPage)
        assertEquals("2", result.nextCursor)
    }

    @Test
    fun failedRequestComesBackInTheResult() = runBlocking {
        // Built directly rather than through the loader, on an engine that answers every call with
        // status 500 and body "down".
        val boost = BoostFilters(engine(HttpStatusCode.InternalServerError) { "down" }, "shop.example")
        val result = boost.searchFiltersAndProducts(SearchRequest("boot"), null)
        // The message joins the status code and the body, and the result carries no products and
        // no next page instead of throwing.
        assertEquals("500: down", result.error?.message)
        assertTrue(result.productIds.isEmpty() && !result.hasNextPage)
    }

    @Test
    fun norsaNorCountsFacetsOnThePageAndKeepsProductsMatchingASelection() = runBlocking {
        val urls = mutableListOf<String>()
        // Product-list paths get one file, and every other path, including the client lookup, gets
        // the other; urls keeps the requests in the order they were made.
        val filters = platform("""{"norsanor_filters":{"enabled":"true"}}""", engine {
            urls += it
            if (it.contains("/products")) json("norsanor-products.json") else json("norsanor-client.json")
        }).filtersIntegration as NorsaNorFilters
        val result = filters.collectionFiltersAndProducts(
            CollectionRequest("gid://shopify/Collection/3", "shoes", nextCursor = "abc"),
            listOf(FiltersRequest("vendor", listOf("Acme")))
        )
        // The client record for "c1", the id given to the loader, is fetched before any products.
        assertEquals("https://data.service.example/api/v1/clients/c1", urls[0])
        assertTrue(urls[1], urls[1].startsWith("https://data.service.example/api/v1/clients/c1/products?collection=shoes"))
        // The incoming cursor "abc" is passed on as the after parameter.
        assertTrue(urls[1], urls[1].endsWith("&after=abc"))
        assertEquals(listOf("gid://shopify/Product/1"), result.productIds)
        val vendor = result.filters.single { it.filterId == "vendor" }
        // Acme and Bolt each count 1 even though only product 1 is returned. Facets are therefore
        // counted over the whole page before the vendor selection removes products.
        assertEquals(mapOf("Acme" to 1, "Bolt" to 1), vendor.filterOptions.associate { it.optionLabel to it.optionCount })
        // "size_" is stripped from tags, and "Sale" (no prefix) is left out
        assertEquals(listOf("M"), result.filters.single { it.filterId == "tag" }.filterOptions.map { it.optionLabel })
        // The response's cursor becomes nextCursor for the following page.
        assertEquals("next", result.nextCursor)
    }

    @Test
    fun shopifyFiltersGoOutAsProductFiltersAndComeBackAsSelectOrSlider() {
        // Each value is a JSON fragment, or "min:max" for a price range, and the filter id names
        // the kind it is parsed as.
        val filters = listOf(
            FiltersRequest("BOOLEAN", listOf("""{"available":true}""")),
            FiltersRequest("LIST", listOf("""{"variantOption":{"name":"Size","value":"M"}}""")),
            FiltersRequest("PRICE_RANGE", listOf("10.0:50.0")),
        ).toProductFilters()
        assertEquals(Optional.Present(true), filters[0].available)
        assertEquals("M", filters[1].variantOption.getOrThrow()!!.value)
        // "10.0:50.0" splits at the colon into a minimum of 10.0 and a maximum of 50.0.
        assertEquals(Optional.Present(PriceRangeFilter(Optional.Present(10.0), Optional.Present(50.0))), filters[2].price)

        // Only the first two filters go into the query. The cursor is present but null, so it is
        // serialised as "cursor":null rather than left out.
        val query = FiltersForCollectionQuery("shoes", Optional.present(null), Optional.present(filters.take(2)),
            ProductCollectionSortKeys.PRICE, Optional.present(true))
        assertEquals(
            """{"collectionHandle":"shoes","cursor":null,"filters":[{"available":true},{"variantOption":{"name":"Size","value":"M"}}],"sortKey":"PRICE","reverse":true}""",
            query.variablesJson(CustomScalarAdapters.Empty)
        )
        // The bundled response is parsed with the same query, so its fields must match the query's
        // selection set.
        val products = query.parseJsonResponse(json("shopify-filters.json")).data!!.collection!!.products
        val mapped = products.filters.toFilters()
        // A boolean filter maps to a select whose option value is the same JSON fragment a
        // FiltersRequest carries, so the value can be sent back unchanged.
        assertEquals(FilterOptionsType.SELECT, mapped[0].filterOptionsType)
        assertEquals("""{"available":true}""", mapped[0].filterOptions[0].optionValue)
        assertEquals(FilterOptionsType.SLIDER, mapped[1].filterOptionsType)
        // Two values from flatMap mean the slider has exactly one option, running from 5 to 80.
        assertEquals(listOf(5f, 80f), mapped[1].filterOptions.flatMap { listOf(it.from, it.to) })
        assertEquals("c2", products.pageInfo.endCursor)
    }

    // Filters against the stand-ins: the data service's client decides the filters provider; a collection's and a
    // search's facets come through GetCollectionFilters, and the products of a chosen facet, sorted, through
    // the paging source GetCollectionProducts builds over that provider.
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val store = DataStoreModule_ProvideDataStoreManagerFactory.provideDataStoreManager(app)

    /**
     * Every run writes the same shop, token, language and country, so the client id is the only
     * input that differs, and it alone selects the provider asserted below.
     */
    private fun filterThrough(clientId: String, provider: KClass<out FiltersIntegration>) = runBlocking {
        store.setClientId(clientId)
        store.setShopDomain("demo-store.myshopify.example")
        store.setStorefrontAccessToken("storefront-token-demo")
        store.setStoreLanguage("EN")
        store.updateUserUpdatedCountry("GB")
        val shopify = ShopifyInitializer(store, app, CoroutineScope(Dispatchers.IO))
        val products = ShopifyModule.provideProductsRepository(shopify, store)
        val getCollection = GetCollection(ShopifyModule.provideCollectionRepository(shopify, store))
        val core = NorsaNorCoreInitializer(ResourceProvider(app), store, CoroutineScope(Dispatchers.IO))
        core.initialize()
        // The platform only appears some time after initialize, so this polls every 20 ms and
        // fails after 10 seconds.
        withTimeout(10_000) { while (core.platform == null) delay(20) }
        val integration = core.platform!!.filtersIntegration!!
        assertEquals(provider, integration::class)
        val shoes = getCollection("gid://shopify/Collection/4001")!!
        // the brand "Northern Soles" has one shoe, and two products tagged "women"
        for ((collection, query, titles) in listOf(Triple(shoes, null, listOf("Canvas Trainer")),
                Triple(null, "women", listOf("Canvas Trainer", "Wool Socks")))) {
            val facets = GetCollectionFilters(core, getCollection)(collection?.id, query)!!
            val brand = facets.single { it.filterLabel == "Brand" }
            val northern = brand.filterOptions.single { it.optionLabel == "Northern Soles" }
            assertEquals(titles.size, northern.optionCount)
            // HIGH_TO_LOW fixes the order of the expected titles, and the selection sends back the
            // facet's own id and option value.
            val source = KmpCollectionProductsPagingSource(products, integration, collection, query, SortOption.HIGH_TO_LOW,
                listOf(FiltersRequest(brand.filterId, listOf(northern.optionValue))))
            // A refresh with no key asks for the first page of up to 20 items; the cast fails the
            // test if an error result comes back instead.
            val page = source.load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page
            assertEquals(titles, page.data.map { it.title })
        }
    }

    @Test fun shopifyFiltersACollectionAndASearch() = filterThrough("plain", ShopifyFilters::class)
    @Test fun searchaniseFiltersACollectionAndASearch() = filterThrough("Ski-Doo", Searchanise::class)
    @Test fun boostFiltersACollectionAndASearch() = filterThrough("Store TAK", BoostFilters::class)
    @Test fun smartFiltersACollectionAndASearch() = filterThrough("Store another country", SmartFilters::class)
    @Test fun norsaNorFiltersACollectionAndASearch() = filterThrough("lion", NorsaNorFilters::class)

    // A search logged through the app's analytics writer is kept by the analytics service.
    @Test
    fun aSearchEventReachesTheAnalyticsService() = runBlocking {
        val analytics = NorsaNorModule_ProvideAnalyticsRepositoryFactory.provideAnalyticsRepository(
            Analytics_ProvideNorsaNorAnalyticsFactory.provideNorsaNorAnalytics(app), SessionManagerImpl(app), store, app)
        // The shop domain is stored before the search because the event is expected to carry it.
        store.setShopDomain("demo-store.myshopify.example")
        UpdateSearchHistory(store, analytics)("suede boots")
        // Reads back the events the service has recorded and checks only for substrings with the
        // event type, the term and the shop, not the whole JSON.
        val events = Json.parseToJsonElement(URL("https://analytics.acme.example/api/activity").readText()).toString()
        assertTrue(events, """"event":"search"""" in events && """"search_term":"suede boots"""" in events &&
            """"shop":"demo-store.myshopify.example"""" in events)
    }
}

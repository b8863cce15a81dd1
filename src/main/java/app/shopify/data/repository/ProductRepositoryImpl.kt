/*
 * Serves product reads from the Storefront API. Each method builds a query definition and wraps it
 * with localizedQuery so it runs in the stored country and language. It then passes the query to
 * send with a reader that maps the reply. send suspends until the client answers and resumes with
 * Resource.Success of the reader's value or with Resource.Error. getProductsByIDs and
 * getCollectionProducts return only the Resource's data. Products are selected with
 * fragmentForProduct and mapped by toProduct, and variants with fragmentForVariant and
 * toProductVariant.
 */
package app.shopify.data.repository

import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.domain.model.shopify.ProductsResult
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.ProductRepository
import app.norsanor.storelabcore.filters.model.SortOption
import app.norsanor.storelabcore.shopify.util.toProductCollectionSortKeys
import app.shopify.data.di.ShopifyInitializer
import app.shopify.data.helpers.buildQuery
import app.shopify.data.helpers.fragmentForProduct
import app.shopify.data.helpers.fragmentForVariant
import app.shopify.data.mapper.toProduct
import app.shopify.data.mapper.toProductVariant
import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Products from the Storefront API, in the stored country and language. A failed call or a missing
 * product resolves to Resource.Error with the reason.
 */
class ProductRepositoryImpl @Inject constructor(
    private val shopify: ShopifyInitializer,
    private val dataStoreManager: DataStoreManager,
) : ProductRepository {

    /** metafields maps each metafield key to its namespace; the product keeps their values by key. */
    override suspend fun getProductById(productId: String, metafields: Map<String, String>): Resource<Product> {
        // Each entry becomes an identifier with the namespace first. For example, "size_guide" to
        // "custom" asks for custom.size_guide.
        val identifiers = metafields.map { (key, namespace) -> Storefront.HasMetafieldsIdentifier(namespace, key) }
        // Each metafield selects only its namespace, key and value; toProduct then keys the values
        // by lowercased key.
        val query = localizedQuery { root ->
            root.product({ it.id(ID(productId)) }) { product ->
                product.fragmentForProduct().metafields(identifiers) { it.namespace().key().value() }
            }
        }
        // A null product, for an id the API doesn't return, makes the reader return null, so send
        // reports an error.
        return send(query) { data -> data.product?.toProduct() }
    }

    /** An empty intent asks for the Storefront's default (related products). */
    override suspend fun getProductRecommendationsByID(productId: String, intent: String): Resource<List<Product>> {
        // The intent is uppercased before conversion; for example, "complementary" becomes
        // COMPLEMENTARY.
        val query = localizedQuery { root ->
            root.productRecommendations(
                ID(productId),
                { args -> if (intent.isNotEmpty()) args.intent(Storefront.ProductRecommendationIntent.fromGraphQl(intent.uppercase())) },
            ) { it.fragmentForProduct() }
        }
        // A null recommendation list becomes an error, but an empty list is a success.
        return send(query) { data -> data.productRecommendations?.map { it.toProduct() } }
    }

    /** Ids that are not products are left out; the ids come as one page, so there is no cursor. */
    override suspend fun getProductsByIDs(ids: List<String>): ProductsResult? {
        // All ids go in one nodes request, and onProduct selects fields only for the nodes that
        // are products.
        val query = localizedQuery { root ->
            root.nodes(ids.map { ID(it) }) { node -> node.onProduct { it.fragmentForProduct() } }
        }
        // filterIsInstance also removes the null nodes returned for unknown ids.
        return send(query) { data ->
            ProductsResult(products = data.nodes.orEmpty().filterIsInstance<Storefront.Product>().map { it.toProduct() }, cursor = "")
        }.data
    }

    /**
     * One page of a collection's products (of a search's when collectionId is null) after cursor,
     * in the sort asked for; the result's cursor is empty on the last page.
     */
    override suspend fun getCollectionProducts(
        collectionId: String?,
        query: String?,
        sortBy: SortOption,
        cursor: String?,
        first: Int,
    ): ProductsResult? {
        // High-to-low and newest-first are ascending sorts reversed; for example, HIGH_TO_LOW
        // sorts by price and then reverses.
        val reverse = sortBy == SortOption.HIGH_TO_LOW || sortBy == SortOption.WHATS_NEW
        // One page selection is shared by the collection and search branches, so the reader sees
        // the same connection shape from both.
        val page = Storefront.ProductConnectionQueryDefinition { connection ->
            connection.pageInfo { it.hasNextPage().endCursor() }.nodes { it.fragmentForProduct() }
        }
        val graph = localizedQuery { root ->
            if (collectionId != null) {
                // The collection is fetched as a generic node, so an id that isn't a collection
                // yields no products and the reader returns null.
                root.node(ID(collectionId)) { node ->
                    node.onCollection { collection ->
                        collection.products({
                            // The collection sort key is looked up by constant name, so both enums
                            // must share the name or valueOf throws IllegalArgumentException.
                            it.first(first).after(cursor).reverse(reverse)
                                .sortKey(Storefront.ProductCollectionSortKeys.valueOf(sortBy.toProductCollectionSortKeys().name))
                        }, page)
                    }
                }
            } else {
                // Search has its own sort keys; any option not listed here falls back to
                // RELEVANCE.
                val sortKey = when (sortBy) {
                    SortOption.LOW_TO_HIGH, SortOption.HIGH_TO_LOW -> Storefront.ProductSortKeys.PRICE
                    SortOption.WHATS_NEW -> Storefront.ProductSortKeys.CREATED_AT
                    SortOption.BEST_SELLING -> Storefront.ProductSortKeys.BEST_SELLING
                    else -> Storefront.ProductSortKeys.RELEVANCE
                }
                // A null cursor starts the search from its first page.
                root.products({ it.first(first).after(cursor).query(query).sortKey(sortKey).reverse(reverse) }, page)
            }
        }
        return send(graph) { data ->
            val connection = if (collectionId != null) (data.node as? Storefront.Collection)?.products else data.products
            // A missing connection makes the reader return null, which send turns into an error.
            connection?.let {
                // The next cursor is endCursor only while hasNextPage is true. For example, asking
                // for 20 when 12 remain returns those 12 with an empty cursor.
                ProductsResult(it.nodes.map { product -> product.toProduct() }, if (it.pageInfo.hasNextPage) it.pageInfo.endCursor.orEmpty() else "")
            }
        }.data
    }

    /**
     * Asks the product for the variant that matches every given option name and value. The product
     * type is selected alongside so the variant can carry it.
     */
    override suspend fun getVariantBySelectedOptions(
        productId: String,
        options: List<ProductVariant.SelectedOption>,
    ): Resource<ProductVariant> {
        val selected = options.map { Storefront.SelectedOptionInput(it.name, it.value) }
        val query = localizedQuery { root ->
            root.product({ it.id(ID(productId)) }) { product ->
                product.productType().variantBySelectedOptions(selected) { it.fragmentForVariant() }
            }
        }
        // A missing product or a missing matching variant both end as an error.
        return send(query) { data ->
            data.product?.let { product -> product.variantBySelectedOptions?.toProductVariant(product.productType.orEmpty()) }
        }
    }

    /**
     * Reads the stored language and country once per query, so a locale change applies from the
     * next query on.
     */
    private suspend fun localizedQuery(definition: Storefront.QueryRootQueryDefinition): Storefront.QueryRootQuery {
        val language = dataStoreManager.getStoreLanguage().first()
        val country = dataStoreManager.getStoreCountry().first()
        // This overload takes the country before the language.
        return buildQuery(country, language, definition)
    }

    /**
     * Bridges the client's callback to a coroutine. When the data or the reader's result is null,
     * it resumes with Resource.Error joining every GraphQL error message, or "Not found" when
     * there are none. A transport failure resumes with that failure's message.
     */
    private suspend fun <T> send(query: Storefront.QueryRootQuery, read: (Storefront.QueryRoot) -> T?): Resource<T> =
        suspendCancellableCoroutine { continuation ->
            shopify.graphClient.queryGraph(query).enqueue { result ->
                when (result) {
                    is GraphCallResult.Success -> continuation.resume(
                        result.response.data?.let(read)?.let { Resource.Success(it) }
                            ?: Resource.Error(result.response.errors.joinToString { it.message() }.ifEmpty { "Not found" })
                    )
                    is GraphCallResult.Failure -> continuation.resume(Resource.Error(result.error.message.orEmpty()))
                }
            }
        }
}

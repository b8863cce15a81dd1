/*
 * Fetches a Shopify storefront collection by node ID and maps it to the domain Collection model,
 * localized to the store language and country kept in DataStoreManager. Each method reads both
 * settings, then suspends while a GraphQL node query from buildQuery runs on the shared graph
 * client. The enqueue callback resumes the coroutine with the mapped collection, or with null on
 * failure. getCollectionByID also requests products; getCollectionData requests only title,
 * handle, description and image URL.
 */
package app.shopify.data.repository

import app.shopify.data.di.ShopifyInitializer
import app.shopify.data.helpers.buildQuery
import app.shopify.data.helpers.fragmentForStandardProduct
import app.shopify.data.mapper.toCollection
import app.shopify.data.mapper.toFeaturedCollection
import app.norsanor.domain.model.shopify.Collection
import app.norsanor.domain.repository.CollectionRepository
import app.norsanor.domain.repository.DataStoreManager
import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import javax.inject.Inject
import kotlin.coroutines.resume

/**
 * Both dependencies are injected, and graphClient on ShopifyInitializer is used for every request.
 */
class CollectionRepositoryImpl @Inject constructor(
    private val shopify: ShopifyInitializer,
    private val dataStoreManager: DataStoreManager
) : CollectionRepository {

    /**
     * productsPerRow caps the products requested: with 4, at most the first four products come
     * back, each with the standard product fragment, and the result goes through
     * toFeaturedCollection.
     */
    override suspend fun getCollectionByID(
        id: String, productsPerRow: Int
    ): Collection? {
        // first() takes only the value stored now, so a later language or country change does not
        // affect a request already made.
        val storeLanguage = dataStoreManager.getStoreLanguage().first()
        val storeCountry = dataStoreManager.getStoreCountry().first()

        // The enqueue callback resumes the suspended coroutine, so the caller waits for the
        // network reply without blocking a thread.
        return suspendCancellableCoroutine { continuation ->

            val identifier = ID(id)
            val query = buildQuery(
                storeCountry,
                storeLanguage,
                Storefront.QueryRootQueryDefinition {
                    it.node(
                        identifier
                    ) { innerNodeQuery ->
                        innerNodeQuery.onCollection { collectionQuery ->
                            collectionQuery.title().handle().description()
                                .image { imageQuery -> imageQuery.url() }.products(
                                    { arguments -> arguments.first(productsPerRow) },
                                    { productQuery ->
                                        productQuery.fragmentForStandardProduct()
                                    })
                        }
                    }
                })
            shopify.graphClient.queryGraph(query).enqueue { result ->
                when (result) {
                    is GraphCallResult.Failure -> {
                        // The error is only logged, and callers see just a null result.
                        Timber.d(result.error)
                        continuation.resume(null)
                    }
                    is GraphCallResult.Success -> {
                        // The safe cast turns missing data, or a node that is not a Collection,
                        // into null.
                        val response = result.response.data?.node as? Storefront.Collection
                        continuation.resume(response?.toFeaturedCollection())
                    }
                }

                continuation.cancel()
            }
        }
    }

    /**
     * Returns only the collection's header fields, without products, mapped through toCollection.
     */
    override suspend fun getCollectionData(id: String): Collection? {
        val storeLanguage = dataStoreManager.getStoreLanguage().first()
        val storeCountry = dataStoreManager.getStoreCountry().first()

        return suspendCancellableCoroutine { continuation ->
            val identifier = ID(id)
            val query = buildQuery(
                storeCountry,
                storeLanguage,
                Storefront.QueryRootQueryDefinition {
                    it.node(identifier) { nodeID ->
                        nodeID.onCollection { collectionQuery ->
                            collectionQuery.title().handle().description()
                                .image { imageQuery -> imageQuery.url() }
                        }
                    }
                })
            shopify.graphClient.queryGraph(query).enqueue { result ->
                when (result) {
                    is GraphCallResult.Failure -> continuation.resume(null)
                    is GraphCallResult.Success -> {
                        // A missing node resumes with null.
                        result.response.data?.node?.let { node ->
                            continuation.resume((node as Storefront.Collection).toCollection())
                        } ?: continuation.resume(null)
                    }
                }
                continuation.cancel()
            }
        }
    }
}

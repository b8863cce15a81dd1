package app.shopify.data.di

import android.content.Context
import app.norsanor.domain.repository.DataStoreManager
import com.shopify.buy3.GraphClient
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Holds the Storefront GraphClient of the client's shop, built from the shop domain and storefront
 * access token that the data store holds, and built again whenever either of them changes (another
 * store opened). Until the first values arrive, the client is built from what the store holds now.
 */
@Singleton
class ShopifyInitializer @Inject constructor(
    private val dataStoreManager: DataStoreManager,
    @ApplicationContext private val context: Context,
    scope: CoroutineScope,
) {
    @Volatile
    private var client: Pair<Pair<String, String>, GraphClient>? = null

    val graphClient: GraphClient
        get() = client?.second ?: runBlocking { shop().first() }.let(::clientFor)

    init {
        scope.launch { shop().collect { clientFor(it) } }
    }

    private fun shop() =
        combine(dataStoreManager.getShopDomain(), dataStoreManager.getStorefrontAccessToken()) { domain, token ->
            domain to token
        }

    @Synchronized
    private fun clientFor(shop: Pair<String, String>): GraphClient {
        client?.let { (current, graphClient) -> if (current == shop) return graphClient }
        return GraphClient.build(context, shop.first, shop.second).also { client = shop to it }
    }
}

/*
 * Builds a Platform for one client. initialise moves onto the given dispatcher, fetches that
 * client's integrations through the API wrapper built at construction, and passes them to a loader
 * along with the same token, engine and environment.
 */
package app.norsanor.storelabcore

import app.norsanor.storelabcore.norsanor.NorsaNorApi
import app.norsanor.storelabcore.util.ApiEnvironment

import io.ktor.client.engine.HttpClientEngine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NorsaNorCore(
    private val norsaNorToken: String,
    private val clientId: String,
    private val engine: HttpClientEngine,
    private val environment: ApiEnvironment = ApiEnvironment.STAGING,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    private val api = NorsaNorApi(this.engine, this.norsaNorToken, this.environment)

    suspend fun initialise(): Platform {
        return withContext(this.dispatcher) {
            // getOrThrow rethrows a failed fetch, so initialise fails before any loader is
            // created.
            val integrations = api.getIntegrations(clientId).getOrThrow()

            ShopifyIntegrationsLoader(clientId, norsaNorToken, engine, environment).getShopifyPlatform(integrations)
        }
    }

}

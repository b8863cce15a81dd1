/*
 * Wraps each ClientApi call in onRequest, so every result reaches the caller as a Resource. The
 * client, its design, homepage, product page and shop collections are fetched by client id, and a
 * back-in-stock subscription is posted for a product variant. Every call passes the token first;
 * all except getClient and subscribeToProduct also pass the endpoint.
 */
package app.norsanor.data.repository

import app.norsanor.core.Resource
import app.norsanor.core.ResourceProvider
import app.norsanor.core.onRequest
import app.norsanor.data.api.ClientApi
import app.norsanor.data.mappers.toHomepage
import app.norsanor.domain.model.norsanor.ProductData
import app.norsanor.domain.model.norsanor.ProductPage
import app.norsanor.domain.model.norsanor.ShopCollections
import app.norsanor.domain.model.norsanor.Subscription
import app.norsanor.domain.model.norsanor.SubscriptionRequest
import app.norsanor.domain.model.norsanor.client.Client
import app.norsanor.domain.model.norsanor.design.Design
import app.norsanor.domain.model.norsanor.homepage.Homepage
import app.norsanor.domain.repository.ClientRepository
import app.norsanor.resources.R
import javax.inject.Inject

/**
 * Reads the client's settings and documents from the data service; every call sends the bearer
 * token, and the documents are asked for under R.string.data_service_endpoint.
 */
class ClientRepositoryImpl @Inject constructor(
    private val clientApi: ClientApi,
    private val resourceProvider: ResourceProvider
) : ClientRepository {

    /**
     * This is a getter, not a stored value: the string resource is read again on every access, and
     * the result has the form "Bearer <resource value>".
     */
    private val token get() = "Bearer ${resourceProvider.getString(R.string.data_service_token)}"

    /**
     * Also re-read on each access; getClient and subscribeToProduct do not send it.
     */
    private val endpoint get() = resourceProvider.getString(R.string.data_service_endpoint)

    override suspend fun getClient(clientId: String): Resource<Client> =
        onRequest { clientApi.getClient(token, clientId) }

    override suspend fun getDesign(clientId: String): Resource<Design> =
        onRequest { clientApi.getDesign(token, clientId, endpoint) }

    /**
     * The homepage is the only response mapped here, through toHomepage, and the mapping runs
     * inside the onRequest block. The other calls return the API type unchanged.
     */
    override suspend fun getHomepage(clientId: String): Resource<Homepage> =
        onRequest { clientApi.getHomePage(token, clientId, endpoint).toHomepage() }

    override suspend fun getProductPage(clientId: String): Resource<ProductPage> =
        onRequest { clientApi.getProductPage(token, clientId, endpoint) }

    override suspend fun getShopCollections(clientId: String): Resource<ShopCollections> =
        onRequest { clientApi.getShopCollections(token, clientId, endpoint) }

    /**
     * The device is the push player id (userId), so the back-in-stock push reaches this device.
     */
    override suspend fun subscribeToProduct(
        clientId: String,
        userId: String,
        productId: String,
        productVariantId: String,
        productName: String,
        productImageUrl: String
    ): Resource<Subscription> = onRequest {
        // The type is always "android", and the product fields go into ProductData in the order
        // id, variant id, name, image URL.
        clientApi.subscribeToProduct(
            token,
            clientId,
            SubscriptionRequest(
                type = "android",
                device = userId,
                data = ProductData(productId, productVariantId, productName, productImageUrl)
            )
        )
    }
}

/*
 * Declares the suspend calls that fetch a client's settings, design, homepage, product page and
 * shop collections by client id, each in a Resource, plus one that subscribes a user to a product
 * variant.
 */
package app.norsanor.domain.repository

import app.norsanor.core.Resource
import app.norsanor.domain.model.norsanor.ProductPage
import app.norsanor.domain.model.norsanor.ShopCollections
import app.norsanor.domain.model.norsanor.Subscription
import app.norsanor.domain.model.norsanor.client.Client
import app.norsanor.domain.model.norsanor.design.Design
import app.norsanor.domain.model.norsanor.homepage.Homepage

interface ClientRepository {
    suspend fun getClient(clientId: String): Resource<Client>
    suspend fun getDesign(clientId: String): Resource<Design>
    suspend fun getHomepage(clientId: String): Resource<Homepage>
    suspend fun getProductPage(clientId: String): Resource<ProductPage>
    suspend fun getShopCollections(clientId: String): Resource<ShopCollections>
    /**
     * All six parameters are Strings, so callers must keep this order; the compiler won't catch a
     * swap.
     */
    suspend fun subscribeToProduct(
        clientId: String,
        userId: String,
        productId: String,
        productVariantId: String,
        productName: String,
        productImageUrl: String
    ): Resource<Subscription>
}

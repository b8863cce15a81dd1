package app.norsanor.domain.repository

import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.domain.model.shopify.ProductsResult

interface ProductRepository {
    /**
     * [metafields] maps each metafield key to its namespace.
     */
    suspend fun getProductById(productId: String, metafields: Map<String, String>): Resource<Product>
    suspend fun getProductRecommendationsByID(productId: String, intent: String = ""): Resource<List<Product>>
    suspend fun getProductsByIDs(ids: List<String>): ProductsResult?
    suspend fun getVariantBySelectedOptions(
        productId: String,
        options: List<ProductVariant.SelectedOption>
    ): Resource<ProductVariant>
}

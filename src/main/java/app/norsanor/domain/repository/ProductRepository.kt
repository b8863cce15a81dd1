package app.norsanor.domain.repository

import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.domain.model.shopify.ProductsResult
import app.norsanor.storelabcore.filters.model.SortOption

interface ProductRepository {
    /**
     * [metafields] maps each metafield key to its namespace.
     */
    suspend fun getProductById(productId: String, metafields: Map<String, String>): Resource<Product>
    suspend fun getProductRecommendationsByID(productId: String, intent: String = ""): Resource<List<Product>>
    suspend fun getProductsByIDs(ids: List<String>): ProductsResult?
    /**
     * One page of a collection's products (or of a search when [collectionId] is null) after
     * [cursor]; the result's cursor is empty on the last page.
     */
    suspend fun getCollectionProducts(
        collectionId: String?,
        query: String?,
        sortBy: SortOption,
        cursor: String?,
        first: Int
    ): ProductsResult?
    suspend fun getVariantBySelectedOptions(
        productId: String,
        options: List<ProductVariant.SelectedOption>
    ): Resource<ProductVariant>
}

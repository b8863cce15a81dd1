/*
 * One batch of products plus the cursor string that comes with them.
 */
package app.norsanor.domain.model.shopify

data class ProductsResult(
    val products: List<Product>,
    val cursor: String
)

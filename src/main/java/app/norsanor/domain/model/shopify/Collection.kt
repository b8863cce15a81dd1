/*
 * A titled product group with id and handle; products is non-null.
 */
package app.norsanor.domain.model.shopify

data class Collection(
    val id: String,
    val title: String,
    val handle: String,
    val products: List<Product>
)

/*
 * A variant with an id, a title, an optional image URL and a Money price.
 */
package app.norsanor.domain.model.shopify

data class RouteVariant(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val price: Money
)

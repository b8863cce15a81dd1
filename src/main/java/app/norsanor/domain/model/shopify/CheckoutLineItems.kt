/*
 * A checkout line of a variant and quantity; customAttributes defaults to empty.
 */
package app.norsanor.domain.model.shopify

data class CheckoutLineItems(
    val id: String,
    val quantity: Int,
    val title: String,
    val variant: ProductVariant,
    val customAttributes: List<Attribute> = emptyList()
)

/*
 * Pairs a discount code string with a non-null applicable flag.
 */
package app.norsanor.domain.model.shopify

data class CheckoutDiscountCodes(
    val code: String,
    val applicable: Boolean
)

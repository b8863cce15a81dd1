/*
 * Pairs a non-null checkout with its error strings, which may be empty.
 */
package app.norsanor.domain.model.shopify

data class CheckoutPayload(
    val checkout: Checkout,
    val errors: List<String>
)

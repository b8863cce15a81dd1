/*
 * Holds one shipping option; its price stays text beside its currency code.
 */
package app.norsanor.domain.model.shopify

data class ShippingRates(
    val handle: String,
    val price: String,
    val title: String,
    val currencyCode: String
)

/*
 * Models a checkout as an immutable data class; every field except id is nullable, so readers must
 * null-check each one.
 */
package app.norsanor.domain.model.shopify

/**
 * totalDiscount is a String, unlike the Money totals; list fields may be null instead of empty.
 */
data class Checkout(
    val id: String,
    val currencyCode: String?,
    val completedAt: String?,
    val updatedAt: String?,
    val createdAt: String?,
    val webUrl: String?,
    val email: String?,
    val order: Order?,
    val ready: Boolean?,
    val totalTax: Money?,
    val totalDiscount: String?,
    val totalPrice: Money?,
    val paymentDue: Money?,
    val subTotalPrice: Money?,
    val shippingAddress: ShippingAddress?,
    val shippingLine: ShippingRates?,
    val appliedGiftCards: List<GiftCard>?,
    val lineItems: List<CheckoutLineItems>?,
    val customAttributes: List<CheckoutAttributes>?,
    val availableShippingRates: List<ShippingRates>?,
    val appliedDiscountCodes: List<CheckoutDiscountCodes>?
)

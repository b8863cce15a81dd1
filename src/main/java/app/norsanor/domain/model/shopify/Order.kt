/*
 * Holds one order's number, prices, tax, fulfillment status and processing time; subtotal, cancel
 * reason and status URL may be null.
 */
package app.norsanor.domain.model.shopify

data class Order(
    val id: String,
    val orderNumber: Int,
    val totalShippingPrice: Money,
    val subTotalPrice: Money?,
    val totalTax: Money,
    val cancelReason: String?,
    val fulfillmentStatus: OrderFulfillmentStatus,
    val processedAt: String,
    val statusUrl: String?,
)

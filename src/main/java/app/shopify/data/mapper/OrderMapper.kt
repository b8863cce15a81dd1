/*
 * Maps a Storefront order into the domain Order, matching the fulfillment status by enum name.
 */
package app.shopify.data.mapper

import app.norsanor.domain.model.shopify.Money
import app.norsanor.domain.model.shopify.Order
import app.norsanor.domain.model.shopify.OrderFulfillmentStatus
import com.shopify.buy3.Storefront

/** A missing shipping price or tax reads as zero in the order's currency. */
fun Storefront.Order.toOrder(): Order {
    // The currency comes from the first of shipping, subtotal and tax that is present, so the zero
    // fallbacks still carry a currency. For example, no shipping price and a subtotal in EUR gives
    // Money("0.00", "EUR"). If all three are absent, the currency is null.
    val currency = (totalShippingPrice ?: subtotalPrice ?: totalTax)?.currencyCode?.name
    // A fulfillment status that the domain enum lacks, or no status at all, becomes UNKNOWN_VALUE.
    // Unlike shipping and tax, subTotalPrice stays null when missing.
    return Order(
        id = id.toString(),
        orderNumber = orderNumber ?: 0,
        totalShippingPrice = totalShippingPrice?.toMoney() ?: Money("0.00", currency),
        subTotalPrice = subtotalPrice?.toMoney(),
        totalTax = totalTax?.toMoney() ?: Money("0.00", currency),
        cancelReason = cancelReason?.name,
        fulfillmentStatus = OrderFulfillmentStatus.values().firstOrNull { it.name == fulfillmentStatus?.name }
            ?: OrderFulfillmentStatus.UNKNOWN_VALUE,
        processedAt = processedAt.orEmpty(),
        statusUrl = statusUrl,
    )
}

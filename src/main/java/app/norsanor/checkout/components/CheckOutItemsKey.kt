/*
 * Converts a per-item key function into an index-based key lookup over the captured list. Compose
 * requires these keys to be unique within the list.
 */
package app.norsanor.checkout.components

import app.norsanor.domain.model.shopify.CheckoutLineItems

internal class CheckOutItemsKey(
    private val key: (item: CheckoutLineItems) -> Any,
    private val items: List<CheckoutLineItems>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(items[index])
}

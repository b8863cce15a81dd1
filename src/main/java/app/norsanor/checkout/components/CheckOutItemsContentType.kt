/*
 * Converts an item-based content-type function into the index-based form a lazy list expects,
 * reading the item from the captured list.
 */
package app.norsanor.checkout.components

import app.norsanor.domain.model.shopify.CheckoutLineItems

internal class CheckOutItemsContentType(
    private val contentType: (item: CheckoutLineItems) -> Any?,
    private val items: List<CheckoutLineItems>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        contentType(items[index])
}

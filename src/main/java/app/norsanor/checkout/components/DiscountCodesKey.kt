/*
 * Finds the discount code at an index and returns the caller's key for it, for use as a lazy-list
 * item key.
 */
package app.norsanor.checkout.components

import app.norsanor.domain.model.shopify.CheckoutDiscountCodes

internal class DiscountCodesKey(
    private val key: (item: CheckoutDiscountCodes) -> Any,
    private val items: List<CheckoutDiscountCodes>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(items[index])
}

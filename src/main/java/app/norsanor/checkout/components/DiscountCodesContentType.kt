/*
 * Finds the discount code at a list index and returns the content type that the supplied function
 * gives for it.
 */
package app.norsanor.checkout.components

import app.norsanor.domain.model.shopify.CheckoutDiscountCodes

internal class DiscountCodesContentType(
    private val contentType: (item: CheckoutDiscountCodes) -> Any?,
    private val items: List<CheckoutDiscountCodes>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        contentType(items[index])
}

/*
 * Finds the gift card at an index and returns the content type that the given function gives for
 * it.
 */
package app.norsanor.checkout.components

import app.norsanor.domain.model.shopify.GiftCard

internal class GiftCardsContentType(
    private val contentType: (item: GiftCard) -> Any?,
    private val items: List<GiftCard>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        contentType(items[index])
}

/*
 * Gets a lazy-list key for a gift card index through the supplied per-card key function.
 */
package app.norsanor.checkout.components

import app.norsanor.domain.model.shopify.GiftCard

internal class GiftCardsKey(
    private val key: (item: GiftCard) -> Any,
    private val items: List<GiftCard>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(items[index])
}

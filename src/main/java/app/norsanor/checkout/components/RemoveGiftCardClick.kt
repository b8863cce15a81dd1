/*
 * Binds a gift card to a no-argument click that calls removal with that card's id.
 */
package app.norsanor.checkout.components

import app.norsanor.domain.model.shopify.GiftCard

internal class RemoveGiftCardClick(
    private val removeGiftCard: (String) -> Unit,
    private val card: GiftCard,
) : () -> Unit {
    override fun invoke() {
        removeGiftCard(card.id)
    }
}

/*
 * Shows one gift card as a chip with a gift icon and the amount used, or empty text when that
 * amount is null. Its remove action wraps the card, so the callback receives that card's id.
 */
package app.norsanor.checkout.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Redeem
import androidx.compose.runtime.Composable
import app.norsanor.domain.model.shopify.GiftCard

internal class GiftCardItemContent(
    private val items: List<GiftCard>,
    private val removeGiftCard: (String) -> Unit,
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        val card = items[index]

        DiscountChip(
            icon = Icons.Outlined.Redeem,
            text = card.amountUsed ?: "",
            removeClicked = RemoveGiftCardClick(removeGiftCard, card),
        )
    }
}

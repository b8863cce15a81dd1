/*
 * Shows one applied discount code as a chip with a tag icon and the code as its text. Every chip
 * gets the same no-argument removal callback, which carries nothing about which code was tapped.
 */
package app.norsanor.checkout.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Sell
import androidx.compose.runtime.Composable
import app.norsanor.domain.model.shopify.CheckoutDiscountCodes

internal class DiscountCodeItemContent(
    private val items: List<CheckoutDiscountCodes>,
    private val removeDiscountCode: () -> Unit,
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        val item = items[index]

        DiscountChip(
            icon = Icons.Outlined.Sell,
            text = item.code,
            removeClicked = removeDiscountCode
        )
    }
}

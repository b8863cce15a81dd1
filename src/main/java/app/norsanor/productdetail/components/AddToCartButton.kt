/*
 * Renders the product-detail purchase button in one of four looks, chosen from the loading flag,
 * the variant's stock flag and the subscription flag. The chosen VariantState picks a CustomButton
 * label, colours, icon and click action. Only the in-stock and out-of-stock looks run a caller
 * callback, and each follows it with a long-press haptic pulse.
 */
package app.norsanor.productdetail.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.NearMe
import androidx.compose.material.icons.outlined.ShoppingBag
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource

import app.norsanor.common.components.CustomButton
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.productdetail.VariantState
import app.norsanor.resources.R

@Composable
fun AddToCartButton(
    variant: ProductVariant,
    modifier: Modifier = Modifier,
    addToCart: () -> Unit = {},
    subscribeToProductNotifications: () -> Unit = {},
    subscribed: Boolean = false,
    loading: Boolean = false,
) {
    val design = LocalNorsaNorDesign.current
    val feedback = LocalHapticFeedback.current
    // The order of checks sets the priority: loading overrides everything, and stock is checked
    // before subscription, so a subscribed variant that is back on sale shows add to cart. For
    // example, loading=false, availableForSale=false and subscribed=true gives SUBSCRIBED.
    val state = when {
        loading -> VariantState.LOADING
        variant.availableForSale -> VariantState.IN_STOCK
        subscribed -> VariantState.SUBSCRIBED
        else -> VariantState.OUT_OF_STOCK
    }

    when (state) {
        // The click action is empty, so taps while processing do nothing.
        VariantState.LOADING -> CustomButton(
            design.buttons,
            stringResource(R.string.processing),
            {},
            backgroundColor = Color.Black,
            color = Color.White,
            modifier = modifier,
        )

        VariantState.IN_STOCK -> CustomButton(
            design.buttons,
            stringResource(R.string.add_to_cart),
            {
                addToCart()
                // The haptic pulse fires after the callback has returned, on every tap.
                feedback.performHapticFeedback(HapticFeedbackType.LongPress)
            },
            icon = Icons.Outlined.ShoppingBag,
            backgroundColor = NorsaNorTheme.colors.accentColor,
            color = Color.White,
            modifier = modifier
        )

        // The click action is empty and the background is grey, so a subscribed user cannot
        // subscribe again.
        VariantState.SUBSCRIBED -> CustomButton(
            design.buttons,
            stringResource(R.string.subscribed),
            {},
            backgroundColor = Color.LightGray,
            color = Color.White,
            modifier = modifier
        )

        VariantState.OUT_OF_STOCK -> CustomButton(
            design.buttons,
            stringResource(R.string.notify_me),
            {
                subscribeToProductNotifications()
                feedback.performHapticFeedback(HapticFeedbackType.LongPress)
            },
            icon = Icons.Outlined.NearMe,
            backgroundColor = NorsaNorTheme.colors.accentColor,
            color = Color.White,
            modifier = modifier
        )
    }
}

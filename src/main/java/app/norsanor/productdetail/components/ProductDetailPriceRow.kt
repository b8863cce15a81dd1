/*
 * Renders a product variant's price row: the current price in bold, the compare-at price struck
 * through in gray beside it when the variant reports one, and a heart button at the right edge.
 * The button never changes wishlist state itself. It passes the inverted flag to the caller's
 * toggleWishlist, so the heart's tint changes only after the caller supplies a new isInWishList.
 */
package app.norsanor.productdetail.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.norsanor.common.components.CustomIconButton
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.domain.model.shopify.displayCompareAtPrice
import app.norsanor.domain.model.shopify.displayPrice
import app.norsanor.domain.model.shopify.isComparePriceAvailable

@Composable
fun ProductDetailPriceRow(
    variant: ProductVariant,
    isInWishList: Boolean,
    toggleWishlist: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The haptic handle is read here, during composition, because onClick is not a composable
    // lambda and cannot read a CompositionLocal itself.
    val hapticFeedBack = LocalHapticFeedback.current

    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp)
    ) {
        // The heart button has no weight, so the outer Row measures it first. This only weighted
        // child then takes all the remaining width, whatever the value of 9f.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.weight(9f)
        ) {
            Text(
                text = variant.displayPrice(),
                color = NorsaNorTheme.colors.titleTextColour,
                style = MaterialTheme.typography.headlineSmall,
                modifier = Modifier.padding(vertical = 8.dp),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )

            // The spacer sits inside the check so that a variant without a compare-at price leaves
            // no gap after the main price.
            if (variant.isComparePriceAvailable()) {
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = variant.displayCompareAtPrice(),
                    color = Color.Gray,
                    textDecoration = TextDecoration.LineThrough,
                    style = MaterialTheme.typography.titleLarge,
                    modifier = Modifier.padding(vertical = 8.dp),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start
                )
            }
        }
        // The onClick sends the requested new state. With isInWishList false it calls
        // toggleWishlist(true), then gives a long-press haptic pulse.
        CustomIconButton(
            icon = Icons.Filled.Favorite,
            onClick = {
                toggleWishlist(!isInWishList)
                hapticFeedBack.performHapticFeedback(HapticFeedbackType.LongPress)
            },
            shape = CircleShape,
            backgroundColor = Color.Transparent,
            tint = if (isInWishList) NorsaNorTheme.colors.accentColor else Color.Gray
        )
    }
}

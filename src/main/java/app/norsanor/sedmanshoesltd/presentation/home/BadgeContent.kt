/*
 * Draws the cart badge: a Material3 Badge filled with the accent color, its text in the content
 * color, showing the item count.
 */
package app.norsanor.sedmanshoesltd.presentation.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Badge
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun BoxScope.BadgeContent(
    accentColor: Color,
    contentColor: Color,
    totalItems: Int
) {
    Badge(
        containerColor = accentColor,
        contentColor = contentColor
    ) {
        // BadgeCountText needs the Badge content's row scope as its receiver.
        BadgeCountText(totalItems)
    }
}

package app.norsanor.sedmanshoesltd.presentation.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Draws the number inside the cart badge. totalItems is shown as-is, so 120 prints as "120", with
 * no cap.
 */
@Composable
internal fun RowScope.BadgeCountText(totalItems: Int) {
    // Only the count string is supplied; every other argument keeps its default.
    Text(totalItems.toString())
}

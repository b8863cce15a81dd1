/*
 * Draws a full-width row with a favorite button at the start and a delete button at the end, each
 * sized by the caller and forwarding its click to the matching callback.
 */
package app.norsanor.cart.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ActionsRow(
    actionIconSize: Dp,
    onDelete: () -> Unit,
    onFavorite: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding comes before fillMaxWidth, so the row spans the full available width with its
    // content inset 16dp horizontally and 8dp vertically, while SpaceBetween pushes the two
    // buttons to opposite edges.
    Row(
        modifier = modifier
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // actionIconSize sets the size of the whole button, not only the drawn icon.
        IconButton(
            onClick = onFavorite,
            modifier = Modifier.size(
                actionIconSize
            )
        ) {
            // A null contentDescription gives accessibility services no spoken label for this
            // icon.
            Icon(
                imageVector = Icons.Default.Favorite,
                contentDescription = null
            )
        }
        IconButton(
            onClick = onDelete,
            modifier = Modifier.size(actionIconSize)
        ) {
            Icon(
                imageVector = Icons.Default.Delete,
                contentDescription = null
            )
        }
    }
}

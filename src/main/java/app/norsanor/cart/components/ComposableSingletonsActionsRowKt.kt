package app.norsanor.cart.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Each icon lambda is built once and then shared by every use. The null content descriptions leave
 * both icons unlabeled for screen readers.
 */
object ComposableSingletonsActionsRowKt {
    // Red favorite icon shown in the actions row
    internal val lambda_1: @Composable () -> Unit = {
        Icon(Icons.Filled.Favorite, contentDescription = null, tint = Color.Red)
    }

    // Red delete icon shown in the actions row
    internal val lambda_2: @Composable () -> Unit = {
        Icon(Icons.Filled.Delete, contentDescription = null, tint = Color.Red)
    }
}

/*
 * Draws a white outlined info icon that carries an accessibility label for demo stores.
 */
package app.norsanor.sedmanshoesltd.presentation.welcome

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun DemoStoresIcon() {
    // The content description is what screen readers announce for this icon, since it shows no
    // visible text.
    Icon(
        imageVector = Icons.Outlined.Info,
        contentDescription = "Demo stores",
        tint = Color.White
    )
}

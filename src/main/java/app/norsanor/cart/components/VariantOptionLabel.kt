/*
 * Renders a variant option value as text centered across the full available width, like the
 * quantity label but for strings.
 */
package app.norsanor.cart.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

@Composable
internal fun VariantOptionLabel(option: String) {
    Text(
        option,
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center
    )
}

/*
 * Renders a quantity option as text centered across the full available width, so option 3 shows as
 * "3".
 */
package app.norsanor.cart.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

@Composable
internal fun QuantityOptionLabel(option: Int) {
    Text(
        option.toString(),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center
    )
}

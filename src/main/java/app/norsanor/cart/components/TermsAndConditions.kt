/*
 * Draws one row with a checkbox and a tappable label for the given terms. The checkbox keeps its
 * own ticked state and reports each change through termsChecked. A tap on the label hands the
 * terms link to showTerms, and the caller decides how to open it.
 */
package app.norsanor.cart.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.norsanor.client.TermsAndConditions

@Composable
fun TermsAndConditions(
    termsAndConditions: TermsAndConditions,
    showTerms: (String) -> Unit,
    termsChecked: (Boolean) -> Unit,  // Callback with the checkbox state
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tick is remembered inside the row and starts false, so it resets whenever this
        // composable leaves and re-enters composition. The caller only hears about changes and
        // cannot set or clear the tick from outside.
        var checked by remember { mutableStateOf(false) }

        // Local state is set before the callback runs, so the box redraws ticked even if the
        // caller ignores the value.
        Checkbox(
            checked = checked,
            onCheckedChange = {
                checked = it
                termsChecked(it)  // Notify the caller of the new state
            },
            enabled = true, // Enable the checkbox
            colors = CheckboxDefaults.colors(
                NorsaNorTheme.colors.titleTextColour
            ),
        )

        Text(
            text = termsAndConditions.text,
            modifier = Modifier.clickable {
                // This passes the link, not the label text that is shown.
                showTerms(termsAndConditions.link)
            },
            style = TextStyle(
                color = Color.Blue,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
            )
        )
    }
}

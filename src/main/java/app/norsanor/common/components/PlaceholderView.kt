/*
 * Shows an empty state as a centred column. A bold title sits above a smaller description, and
 * both are centre-aligned so that wrapped lines stay centred.
 */
package app.norsanor.common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * A centred title and description shown where a list has nothing to show.
 */
@Composable
fun PlaceholderView(title: String, description: String, modifier: Modifier = Modifier) {
    // Only padding is added to the caller's modifier. The column centres its items vertically only
    // within whatever height the caller gives it, 8dp apart.
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // h6 in bold makes the title the main line.
        Text(
            text = title,
            style = MaterialTheme.typography.h6,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        // body2 keeps the description visibly smaller than the title.
        Text(
            text = description,
            style = MaterialTheme.typography.body2,
            textAlign = TextAlign.Center,
        )
    }
}

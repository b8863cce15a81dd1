/*
 * Shows a loading state. A spinner tinted with the theme's accent colour sits in a padded column,
 * with an optional caption below it, and both are centred horizontally.
 */
package app.norsanor.common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.norsanor.common.theme.NorsaNorTheme

/**
 * A centred spinner in the accent colour, with [text] under it when given.
 */
@Composable
fun CircularProgress(modifier: Modifier = Modifier.fillMaxWidth(), text: String? = null) {
    // The default modifier fills the width, which gives horizontal centring room. spacedBy with
    // CenterVertically keeps the spinner and the caption 8dp apart in the middle of any extra
    // height.
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(color = NorsaNorTheme.colors.accentColor)
        // With null text the spinner shows alone. An empty string still adds an empty Text line
        // and its 8dp gap.
        if (text != null) {
            Text(text = text, style = MaterialTheme.typography.body2)
        }
    }
}

/*
 * Draws a full-width clickable row with a caller-supplied leading icon, a title and a fixed
 * trailing arrow. The caller owns the click handler and may pass a test tag; the row handles
 * layout, tinting and semantics.
 */
package app.norsanor.sedmanshoesltd.presentation.account.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.resources.R

@Composable
fun ItemRow(
    title: String,
    icon: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    testTagForRow: String? = null
) {
    // Padding comes before clickable, so taps in the outer 12dp margin don't trigger onClick.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(12.dp)
            .clickable(onClick = onClick)
            .semantics {
                // A null tag becomes an empty string, so the row always carries some testTag.
                testTag = testTagForRow ?: ""
                // Tags stay Compose-only and are not exposed as resource IDs.
                testTagsAsResourceId = false
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = icon,
            contentDescription = stringResource(R.string.cd_item_icon),
            tint = NorsaNorTheme.colors.titleTextColour
        )
        Spacer(Modifier.width(20.dp))
        Text(
            text = title,
            modifier = Modifier.padding(vertical = 16.dp),
            style = MaterialTheme.typography.body1
        )
        // The weight takes all leftover width, pushing the arrow to the far end and leaving
        // SpaceBetween nothing to spread.
        Spacer(Modifier.weight(0.9f))
        // The arrow is decorative: with a null description, accessibility services skip it.
        Icon(
            imageVector = Icons.Outlined.ArrowRight,
            contentDescription = null,
            modifier = Modifier,
            tint = NorsaNorTheme.colors.titleTextColour
        )
    }
}

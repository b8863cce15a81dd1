/*
 * Draws one full-width tappable row with a title on the left and a trailing icon on the right,
 * both tinted with the theme's accent color. The whole row takes the tap and calls onClick, and
 * isUrl only chooses the icon.
 */
package app.norsanor.productdetail.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowRight
import androidx.compose.material.icons.outlined.Link
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.norsanor.common.theme.NorsaNorTheme

@Composable
fun InfoRow(
    title: String,
    modifier: Modifier = Modifier,
    isUrl: Boolean = false,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the 16 dp side margins are part of the touch area; every
    // row gets the same "Info" test tag.
    Row(
        modifier =
        modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp)
            .testTag(tag = "Info"),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The row's height comes from this text padding, 16 dp above and below the title.
        Text(
            modifier = Modifier.padding(vertical = 16.dp),
            text = title,
            style =
                MaterialTheme.typography.titleLarge.copy(
                    fontSize = 16.sp,
                ),
            color = NorsaNorTheme.colors.accentColor,
        )
        // Neither icon has a content description, so accessibility services read only the title.
        if (isUrl) {
            Icon(
                imageVector = Icons.Outlined.Link,
                tint = NorsaNorTheme.colors.accentColor,
                contentDescription = null,
            )
        } else {
            Icon(
                imageVector = Icons.Outlined.ArrowRight,
                contentDescription = null,
                tint = NorsaNorTheme.colors.accentColor,
            )
        }
    }
}

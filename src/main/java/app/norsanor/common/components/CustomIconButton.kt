/*
 * Draws a tappable icon. An outer box, clipped to the given shape, receives clicks, and a 48 dp
 * icon with its own shaped background sits centered inside it. Colors default to the theme's
 * navigation colors.
 */
package app.norsanor.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import app.norsanor.common.theme.NorsaNorTheme

@Composable
fun CustomIconButton(
    icon: ImageVector,
    onClick: () -> Unit,
    shape: Shape,
    modifier: Modifier = Modifier,
    backgroundColor: Color = NorsaNorTheme.colors.navigationBackground,
    tint: Color = NorsaNorTheme.colors.navigationTitleText,
    extraClickableSpace: Boolean = false,
) {
    Box(
        modifier = modifier
            .size(
                size = if (extraClickableSpace.not()) {
                    // By default the box is 48 dp, the same size as the icon, so the whole box is
                    // the visible button.
                    48.dp
                } else {
                    // With extra space the box grows to 72 dp while the icon stays 48 dp, leaving
                    // 12 dp of clickable margin on each side.
                    72.dp
                }
            )
            .clip(shape)
            .clickable { onClick() },
        contentAlignment = Alignment.TopStart
    ) {
        // Background comes before padding, so it fills all 48 dp while the glyph draws in the
        // inner 24 dp.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .background(backgroundColor, shape)
                .padding(12.dp)
                .align(Alignment.Center),
            tint = tint,
        )
    }
}

/*
 * Draws a button whose shape and style come from a Buttons design, with optional overrides for
 * each call. CustomButton turns the design shape into a corner percentage and picks the Material
 * outlined, solid or text button for the resolved style. Every branch passes the same label
 * arguments to CustomButtonContent, which lays out an optional icon before the label text and tags
 * that text for tests.
 */
package app.norsanor.common.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.norsanor.domain.model.norsanor.design.ButtonShape
import app.norsanor.domain.model.norsanor.design.ButtonStyle
import app.norsanor.domain.model.norsanor.design.Buttons

@Composable
fun CustomButton(
    design: Buttons,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle? = null,
    icon: ImageVector? = null,
    backgroundColor: Color = Color.White,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    enabled: Boolean = true,
    testTagForButtonText: String? = null
) {
    // The percentage is of the button's smaller side, so Pill's 50 gives fully round ends and
    // Square's 0 gives sharp corners; Theme takes the same 30 as Rounded.
    val cornerPercent = when (design.shape) {
        ButtonShape.Pill -> 50
        ButtonShape.Rounded, ButtonShape.Theme -> 30
        ButtonShape.Square -> 0
    }
    // Only the Outline and Solid branches receive these colors; the text button keeps its default
    // colors, so backgroundColor has no effect on it.
    val colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor)
    // An explicit style argument wins over the design's style; this local shadows the parameter,
    // so the when below sees the resolved value.
    val style = style ?: design.style
    when (style) {
        ButtonStyle.Outline -> {
            // The border width is design.border read as dp, drawn in the theme's primary color.
            OutlinedButton(
                onClick = onClick,
                modifier = modifier,
                enabled = enabled,
                shape = RoundedCornerShape(cornerPercent),
                border =  BorderStroke(design.border.dp, MaterialTheme.colors.primary),
                colors = colors
            ) {
                CustomButtonContent(text, fontWeight, icon, color, testTagForButtonText)
            }
        }
        ButtonStyle.Solid -> {
            Button(
                onClick = onClick,
                modifier = modifier,
                enabled = enabled,
                shape = RoundedCornerShape(cornerPercent),
                colors = colors
            ) {
                CustomButtonContent(text, fontWeight, icon, color, testTagForButtonText)
            }
        }
        ButtonStyle.Text -> {
            TextButton(
                onClick = onClick,
                modifier = modifier,
                enabled = enabled,
                shape = RoundedCornerShape(cornerPercent)
            ) {
                CustomButtonContent(text, fontWeight, icon, color, testTagForButtonText)
            }
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun CustomButtonContent(
    text: String, fontWeight: FontWeight,
    icon: ImageVector? = null,
    color: Color = Color.Unspecified,
    testTagForButtonText: String? = null
) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // The size of 30dp includes the 8dp end padding applied after it, so the glyph gets 22dp
        // of width. It shares the text color, and the default Unspecified leaves the icon
        // untinted.
        if (icon != null)
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier
                    .size(30.dp)
                    .padding(end = 8.dp),
                tint = color,
            )
        // Keying remember on the tag keeps the same semantics block across recompositions until
        // the tag changes; a null tag falls back to an empty string.
        val semanticsProperties = remember<SemanticsPropertyReceiver.() -> Unit>(testTagForButtonText) {
            { this.testTag = testTagForButtonText ?: ""; this.testTagsAsResourceId = false }
        }
        Text(
            text = text,
            modifier = Modifier.semantics(properties = semanticsProperties),
            color = color,
            fontWeight = fontWeight
        )
    }
}

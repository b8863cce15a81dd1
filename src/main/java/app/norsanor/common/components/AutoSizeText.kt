/*
 * Shrinks one line of text until it fits. Each layout that overflows the width cuts the font size
 * by a tenth, which triggers a new layout, and nothing is drawn until a layout fits or the size
 * reaches its floor.
 */
package app.norsanor.common.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.isSpecified

/**
 * One line of text whose font shrinks until the text fits the width it is given.
 */
@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
) {
    // Keyed on text and style, so new text starts again from the full size rather than from an
    // already shrunk one.
    var scaledStyle by remember(text, style) { mutableStateOf(style) }
    var readyToDraw by remember(text, style) { mutableStateOf(false) }
    Text(
        text = text,
        style = scaledStyle,
        maxLines = 1,
        softWrap = false,
        overflow = TextOverflow.Clip,
        modifier = modifier.drawWithContent { if (readyToDraw) drawContent() },
        onTextLayout = { layout ->
            if (layout.didOverflowWidth && scaledStyle.fontSize.isSpecified && scaledStyle.fontSize.value > 6f) {
                // Example: a 20sp overflow gives 18sp, then 16.2sp, and so on. An unspecified
                // size, or one at or below 6, stops shrinking.
                scaledStyle = scaledStyle.copy(fontSize = scaledStyle.fontSize * 0.9f)
            } else {
                // Until this runs, drawWithContent skips drawing, so the oversized attempts never
                // show.
                readyToDraw = true
            }
        },
    )
}

/*
 * Settings that link spans read for their colour and decoration, defaulting to blue underlined
 * text.
 */
package app.norsanor.html_parser.models

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration

@Immutable
data class RichTextConfig(
    val linkColor: Color = Color.Blue,
    val linkTextDecoration: TextDecoration = TextDecoration.Underline
)

/*
 * Style variants for a span: each maps a RichTextConfig to a SpanStyle and carries string data.
 * Link exposes its url under the "url" key.
 */
package app.norsanor.html_parser.models

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.sp

@Stable
sealed interface RichSpanStyle {
    val spanStyle: (RichTextConfig) -> SpanStyle
    val data: Map<String, String>

    companion object {
        // Internal base style with a 16 sp font size.
        internal val DefaultSpanStyle = SpanStyle(
            fontSize = 16.sp
        )
    }

    object Default : RichSpanStyle {
        /**
         * Adds no styling: returns an empty SpanStyle for any config.
         */
        override val spanStyle: (RichTextConfig) -> SpanStyle = { _ -> SpanStyle() }
        override val data: Map<String, String> = mutableMapOf()
    }

    class Link(val url: String) : RichSpanStyle {
        /**
         * Colour and decoration are read from the config passed in, so one Link instance follows
         * changes to the config.
         */
        override val spanStyle: (RichTextConfig) -> SpanStyle = { config ->
            SpanStyle(color = config.linkColor, textDecoration = config.linkTextDecoration)
        }
        override val data: Map<String, String> = mutableMapOf("url" to url)
    }
}

package app.norsanor.html_parser.utils

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration

/**
 * Merges [other] into this style, combining differing text decorations instead of replacing them.
 * [textDecoration], when given, is used in place of this style's own decoration.
 */
internal fun SpanStyle.customMerge(other: SpanStyle?,textDecoration: TextDecoration? = null): SpanStyle {
    if (other == null) return this

    val tempUnderLine = textDecoration ?: this.textDecoration
    tempUnderLine?.let {
        // Two different decorations are combined, so Underline plus LineThrough gives both.
        // Otherwise this falls through to a plain merge, where the textDecoration argument is not
        // applied.
        other.textDecoration?.let{ underline ->
            if (it != underline) {
                return@customMerge this.merge(
                    other.copy(
                        textDecoration = TextDecoration.combine(
                            listOf(
                                it, underline
                            )
                        )
                    )
                )
            }
        }
    }

    return this.merge(
        other
    )

}

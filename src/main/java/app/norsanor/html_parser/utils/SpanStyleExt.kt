package app.norsanor.html_parser.utils

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration

/**
 * Merges [other] into this style, combining differing text decorations instead of replacing them.
 * [textDecoration], when given, is used in place of this style's own decoration.
 */
internal fun SpanStyle.customMerge(other: SpanStyle?,textDecoration: TextDecoration? = null): SpanStyle {
    if (other == null) return this

    val ownDecoration = textDecoration ?: this.textDecoration
    ownDecoration?.let {
        // Two different decorations are combined, so Underline plus LineThrough gives both.
        // Otherwise this falls through to a plain merge, where the textDecoration argument is not
        // applied.
        other.textDecoration?.let{ otherDecoration ->
            if (it != otherDecoration) {
                return@customMerge this.merge(
                    other.copy(
                        textDecoration = TextDecoration.combine(
                            listOf(
                                it, otherDecoration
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

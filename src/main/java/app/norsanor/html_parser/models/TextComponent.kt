/*
 * Models one rich-text paragraph as a tree of RichSpans under a list marker, builds its
 * AnnotatedString with the marker first, and maps a text index back to its span, counting from the
 * marker's end.
 */
package app.norsanor.html_parser.models

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

import app.norsanor.html_parser.utils.append

/**
 * One paragraph: its list marker (type), paragraph style and span tree. Not a data class, since
 * every RichSpan points back at its component.
 */
@Stable
class TextComponent(
    var paragraphStyle: ParagraphStyle = ParagraphStyle(),
    var type: Type = Type.Default,
) : HTMLComponent() {

    val children: MutableList<RichSpan> = mutableListOf()

    /**
     * Rebuilt on every read; the marker's length is passed as the start offset so span positions
     * continue after it.
     */
    val annotatedString: AnnotatedString
        get() = buildAnnotatedString {
            withStyle(paragraphStyle) {
                val startText = Type.getStartText(type)
                append(startText)
                append(children, startText.length, onStyledRichSpan = {}, richTextConfig = RichTextConfig())
            }
        }

    /**
     * Depth-first: a child with text wins before any of its descendants, and the offset is passed
     * down unchanged.
     */
    internal fun getFirstNonEmptyChild(offset: Int? = null): RichSpan? {
        children.forEach { child ->
            if (child.text.isNotEmpty()) return child
            child.getFirstNonEmptyChild(offset)?.let { return it }
        }
        return null
    }

    /**
     * Spans are laid out after the list marker, so the search starts at its length.
     */
    fun getRichSpanByTextIndex(textIndex: Int): Pair<Int, RichSpan?> {
        var offset = Type.getStartText(type).length
        children.forEach { child ->
            val pair = child.getRichSpanByTextIndex(textIndex, offset)
            if (pair.second != null) return pair
            // Each child's returned offset becomes the next child's start; if none matches, the
            // last offset comes back with null.
            offset = pair.first
        }
        return Pair(offset, null)
    }

    sealed interface Type {
        object Default : Type
        class UnorderedList : Type
        class OrderedList(val number: Int) : Type

        companion object {
            /**
             * "• " has length 2, OrderedList(12) gives "12. " with length 4, and Default adds
             * nothing.
             */
            fun getStartText(type: Type): String = when (type) {
                is Default -> ""
                is UnorderedList -> "• "
                is OrderedList -> "${type.number}. "
            }
        }
    }
}

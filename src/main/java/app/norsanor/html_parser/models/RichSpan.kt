/*
 * Models styled text as a tree of spans linked by parent and children, and maps a character index
 * in the flattened text to the span that holds it. getRichSpanByTextIndex walks the tree
 * depth-first in child order. As a side effect, it gives each span it visits a textRange. The
 * ranges are only current after such a walk.
 */
package app.norsanor.html_parser.models

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange

@Stable
data class RichSpan(
    var textComponent: TextComponent,
    val children: MutableList<RichSpan> = mutableListOf(),
    var parent: RichSpan? = null,
    var text: String = "",
    var textRange: TextRange = TextRange(0, 0),
    var spanStyle: SpanStyle = SpanStyle(),
    var style: RichSpanStyle = RichSpanStyle.Default
) {
    // If you don't give an offset then you don't want text range updated
    internal fun getFirstNonEmptyChild(offset: Int? = null): RichSpan? {
        // Searches depth-first in child order. A non-empty child is returned at once. An empty
        // child is searched recursively, and when it leads to a match it gets the empty range
        // (offset, offset).
        children.forEach { child ->
            if (child.text.isNotEmpty()) {
                if (offset != null) child.textRange = TextRange(offset, offset + child.text.length)
                return child
            } else {
                val nonEmpty = child.getFirstNonEmptyChild(offset)
                if (nonEmpty != null) {
                    if (offset != null) child.textRange = TextRange(offset, offset + child.text.length)
                    return nonEmpty
                }
            }
        }
        return null
    }

    private fun isFirstInParagraph(): Boolean {
        var currentSpan: RichSpan? = this
        // Climbs only while each span is the first child of a parent with empty text. Any other
        // link means text comes before this span, so it cannot start the paragraph.
        while (currentSpan?.parent != null) {
            val parent = currentSpan.parent
            if (parent?.children?.firstOrNull() === currentSpan && parent.text.isEmpty()) {
                currentSpan = parent
            } else return false
        }
        // The topmost span reached must also be the first of the textComponent's children.
        return textComponent.children.firstOrNull() === currentSpan
    }

    fun getRichSpanByTextIndex(textIndex: Int, offset: Int = 0): Pair<Int, RichSpan?> {
        // Ranges are half-open: the check below holds for offset <= textIndex < offset +
        // text.length, so an empty span never matches directly. Example: offset 5 and text "abc"
        // give 5..8, which matches indices 5, 6 and 7.
        textRange = TextRange(offset, offset + text.length)

        var finalOffset = offset + text.length

        if (textRange.contains(textIndex)) {
            return Pair(
                finalOffset, if (text.isEmpty()) textComponent.getFirstNonEmptyChild(finalOffset) else this
            )
        } else if (isFirstInParagraph() && textIndex + 1 == textRange.min) {
            // The index just before the range also maps here when the span opens the paragraph:
            // with range 5..8, index 4 returns this span.
            return Pair(
                finalOffset, if (text.isEmpty()) textComponent.getFirstNonEmptyChild(finalOffset) else this
            )
        }

        // Sequentially look through the children and total the finalOffset
        children.forEach { child ->
            val pair = child.getRichSpanByTextIndex(textIndex, finalOffset)
            // Children start where the parent's own text ends. A miss returns the child's end
            // offset, so the next sibling starts after it. Example: a parent "ab" at 0 with a
            // child "cd" gives the child 2..4, and index 3 resolves to the child.
            if (pair.second != null) {
                return pair
            } else {
                finalOffset = pair.first
            }
        }
        // No span found at this index
        return Pair(finalOffset, null)
    }
}

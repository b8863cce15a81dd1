/*
 * Flattens a tree of RichSpan nodes into an AnnotatedString builder, depth-first. Each span's
 * style is pushed, its text appended, and its range recorded on the span; then its children are
 * appended inside that style, so they inherit it. Both overloads thread a running character offset
 * and return the offset just past the last appended character, which lets them chain. Spans whose
 * style is not Default are passed to the callback.
 */
package app.norsanor.html_parser.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.util.fastForEach

import app.norsanor.html_parser.models.RichSpan
import app.norsanor.html_parser.models.RichSpanStyle
import app.norsanor.html_parser.models.RichTextConfig

internal fun AnnotatedString.Builder.append(
    richSpanList: List<RichSpan>,
    startIndex: Int,
    onStyledRichSpan: (RichSpan) -> Unit,
    richTextConfig: RichTextConfig
): Int {
    // The running offset makes each span start where the previous one ended. For example, "ab"
    // then "cde" from 0 get ranges 0..2 and 2..5, and 5 is returned.
    var startIndex = startIndex
    richSpanList.fastForEach { richSpan ->
        startIndex = append(
            richSpan = richSpan,
            startIndex = startIndex,
            onStyledRichSpan = onStyledRichSpan,
            richTextConfig = richTextConfig
        )
    }
    return startIndex
}

internal fun AnnotatedString.Builder.append(
    richSpan: RichSpan,
    startIndex: Int,
    onStyledRichSpan: (RichSpan) -> Unit,
    richTextConfig: RichTextConfig
): Int {
    // The pushed style stays open until the finally block, so child text is styled too.
    val styleIndex = pushStyle(
        richSpan.spanStyle.merge(
            richSpan.style.spanStyle(
                richTextConfig
            )
        )
    )

    return try {
        // The range covers only this span's own text, not its children's.
        richSpan.textRange = TextRange(
            start = startIndex,
            end = startIndex + richSpan.text.length
        )
        append(richSpan.text)
        if (richSpan.style !is RichSpanStyle.Default) {
            onStyledRichSpan.invoke(richSpan)
        }

        // Children start right after this span's own text.
        var end = startIndex + richSpan.text.length
        richSpan.children.fastForEach { child ->
            end = append(
                richSpan = child,
                startIndex = end,
                onStyledRichSpan = onStyledRichSpan,
                richTextConfig = richTextConfig
            )
        }
        end
    } finally {
        // Popping in finally closes this span's style even if the callback or a child append
        // throws.
        pop(styleIndex)
    }
}

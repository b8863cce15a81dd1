package app.norsanor.html_parser.utils

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.em

/** Elements that start a paragraph of their own. */
internal val htmlBlockElements = setOf(
    "p", "div", "li", "h1", "h2", "h3", "h4", "h5", "h6", "blockquote", "pre", "section",
    "article", "header", "footer", "main", "aside", "nav", "address", "figure", "figcaption",
    "dd", "dt",
)

/** Elements whose text is never shown. */
internal val skippedHtmlElements = setOf(
    "head", "title", "meta", "link", "script", "style", "noscript", "template", "iframe", "svg",
)

/** The look that an element gives its text. */
internal val htmlElementsSpanStyleEncodeMap: Map<String, SpanStyle> = mapOf(
    "b" to SpanStyle(fontWeight = FontWeight.Bold),
    "strong" to SpanStyle(fontWeight = FontWeight.Bold),
    "i" to SpanStyle(fontStyle = FontStyle.Italic),
    "em" to SpanStyle(fontStyle = FontStyle.Italic),
    "cite" to SpanStyle(fontStyle = FontStyle.Italic),
    "u" to SpanStyle(textDecoration = TextDecoration.Underline),
    "ins" to SpanStyle(textDecoration = TextDecoration.Underline),
    "s" to SpanStyle(textDecoration = TextDecoration.LineThrough),
    "strike" to SpanStyle(textDecoration = TextDecoration.LineThrough),
    "del" to SpanStyle(textDecoration = TextDecoration.LineThrough),
    "sub" to SpanStyle(baselineShift = BaselineShift.Subscript, fontSize = 0.75.em),
    "sup" to SpanStyle(baselineShift = BaselineShift.Superscript, fontSize = 0.75.em),
    "small" to SpanStyle(fontSize = 0.8.em),
    "code" to SpanStyle(fontFamily = FontFamily.Monospace),
    "pre" to SpanStyle(fontFamily = FontFamily.Monospace),
    "h1" to SpanStyle(fontSize = 2.em, fontWeight = FontWeight.Bold),
    "h2" to SpanStyle(fontSize = 1.5.em, fontWeight = FontWeight.Bold),
    "h3" to SpanStyle(fontSize = 1.17.em, fontWeight = FontWeight.Bold),
    "h4" to SpanStyle(fontSize = 1.em, fontWeight = FontWeight.Bold),
    "h5" to SpanStyle(fontSize = 0.83.em, fontWeight = FontWeight.Bold),
    "h6" to SpanStyle(fontSize = 0.67.em, fontWeight = FontWeight.Bold),
)

private val whitespaceRun = Regex("\\s+")

/**
 * Collapses every run of white space (new lines and tabs too) into one space, as a browser shows
 * text; a leading space is dropped when the text before already ended in white space.
 */
internal fun String.removeHtmlTextExtraSpaces(afterWhitespace: Boolean = false): String {
    val collapsed = replace(whitespaceRun, " ")
    return if (afterWhitespace) collapsed.trimStart() else collapsed
}

/*
 * Turns an inline CSS style string into Compose styles in two steps: parseCssStyle splits it into
 * a name-to-value map, then the two map readers build a SpanStyle and a ParagraphStyle from the
 * properties they know, using the private colour, size and weight parsers.
 */
package app.norsanor.html_parser.utils

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Reads an element's inline `style` attribute into Compose styles. Properties it doesn't know, and
 * values it can't read, are left out.
 */
internal object CssDecoder {

    /** "color: red; font-weight: bold" becomes {color=red, font-weight=bold}; names are lower-cased. */
    fun parseCssStyle(css: String): Map<String, String> =
        css.split(';').mapNotNull { declaration ->
            val name = declaration.substringBefore(':', "").trim().lowercase()
            // A piece with no colon, such as the empty one after a trailing semicolon, yields
            // empty strings and is dropped; values keep their case.
            val value = declaration.substringAfter(':', "").trim()
            // A repeated property keeps its last value, since toMap lets later pairs win.
            if (name.isEmpty() || value.isEmpty()) null else name to value
        }.toMap()

    /**
     * Missing or unreadable values leave that attribute unset; "underline line-through" combines
     * both decorations, while "none" gives null.
     */
    fun parseCssStyleMapToSpanStyle(css: Map<String, String>): SpanStyle = SpanStyle(
        color = css["color"]?.let(::parseColor) ?: Color.Unspecified,
        background = css["background-color"]?.let(::parseColor) ?: Color.Unspecified,
        fontSize = css["font-size"]?.let(::parseSize) ?: TextUnit.Unspecified,
        fontWeight = css["font-weight"]?.let(::parseFontWeight),
        fontStyle = when (css["font-style"]?.lowercase()) {
            "italic", "oblique" -> FontStyle.Italic
            "normal" -> FontStyle.Normal
            else -> null
        },
        textDecoration = css["text-decoration"]?.lowercase()?.let { value ->
            listOfNotNull(
                TextDecoration.Underline.takeIf { "underline" in value },
                TextDecoration.LineThrough.takeIf { "line-through" in value },
            ).takeIf { it.isNotEmpty() }?.let { TextDecoration.combine(it) }
        },
    )

    /**
     * Alignment words other than the six listed, and unreadable line heights, leave that attribute
     * unspecified.
     */
    fun parseCssStyleMapToParagraphStyle(css: Map<String, String>): ParagraphStyle = ParagraphStyle(
        textAlign = when (css["text-align"]?.lowercase()) {
            "left", "start" -> TextAlign.Start
            "right", "end" -> TextAlign.End
            "center" -> TextAlign.Center
            "justify" -> TextAlign.Justify
            else -> TextAlign.Unspecified
        },
        lineHeight = css["line-height"]?.let(::parseSize) ?: TextUnit.Unspecified,
    )

    private val namedColors = mapOf(
        "black" to Color.Black, "white" to Color.White, "red" to Color.Red, "green" to Color(0xFF008000),
        "blue" to Color.Blue, "yellow" to Color.Yellow, "gray" to Color.Gray, "grey" to Color.Gray,
        "orange" to Color(0xFFFFA500), "purple" to Color(0xFF800080), "transparent" to Color.Transparent,
    )

    private fun parseColor(value: String): Color? {
        val v = value.trim().lowercase()
        namedColors[v]?.let { return it }
        if (v.startsWith("#")) {
            val hex = v.drop(1)
            val rgb = when (hex.length) {
                // Short hex doubles each digit, so "f0a" becomes "ff00aa".
                3 -> hex.map { "$it$it" }.joinToString("")
                6 -> hex
                else -> return null
            }
            // OR-ing in full alpha makes the colour opaque, so "#ff00aa" becomes 0xFFFF00AA;
            // non-hex digits give null.
            return rgb.toLongOrNull(16)?.let { Color(0xFF000000 or it) }
        }
        if (v.startsWith("rgb")) {
            // A part that isn't a whole number, such as 50%, gives null.
            val parts = v.substringAfter('(').substringBefore(')').split(',').map { it.trim() }
            val (r, g, b) = parts.take(3).map { it.toIntOrNull() ?: return null }
            // Alpha defaults to 1 and scales by truncation: 0.5 gives 127.
            val alpha = parts.getOrNull(3)?.toFloatOrNull() ?: 1f
            return Color(r, g, b, (alpha * 255).toInt())
        }
        return null
    }

    private fun parseSize(value: String): TextUnit? {
        val v = value.trim().lowercase()
        return when {
            v.endsWith("px") -> v.removeSuffix("px").toFloatOrNull()?.sp
            // Points convert at 4/3, so 12pt becomes 16sp.
            v.endsWith("pt") -> v.removeSuffix("pt").toFloatOrNull()?.let { (it * 4 / 3).sp }
            // rem is tested before em because "1.5rem" also ends in em and would otherwise be cut
            // to "1.5r" and fail.
            v.endsWith("rem") -> v.removeSuffix("rem").toFloatOrNull()?.em
            v.endsWith("em") -> v.removeSuffix("em").toFloatOrNull()?.em
            // Percent is relative: 150% becomes 1.5em; a bare number such as 1.4 is also read as
            // em.
            v.endsWith("%") -> v.removeSuffix("%").toFloatOrNull()?.let { (it / 100).em }
            else -> v.toFloatOrNull()?.em
        }
    }

    /**
     * Keywords map to fixed weights, not relative to a parent; numbers must lie in 1..1000, so
     * "600" reads and "0" gives null.
     */
    private fun parseFontWeight(value: String): FontWeight? = when (value.trim().lowercase()) {
        "bold", "bolder" -> FontWeight.Bold
        "normal" -> FontWeight.Normal
        "lighter" -> FontWeight.Light
        else -> value.trim().toIntOrNull()?.takeIf { it in 1..1000 }?.let { FontWeight(it) }
    }
}

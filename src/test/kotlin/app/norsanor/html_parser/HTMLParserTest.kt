/*
 * Parses small HTML fragments with HTMLParser and inspects the components it returns. Text
 * components carry annotated strings with bold span styles and link spans that can be looked up by
 * text index, and table components carry rows of cells with a heading flag. The second test checks
 * that an index inside a nested span that follows an earlier nested span resolves to the innermost
 * span's text.
 */
package app.norsanor.html_parser

import androidx.compose.ui.text.font.FontWeight
import app.norsanor.html_parser.models.TableComponent
import app.norsanor.html_parser.models.TextComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A product description or page body as PageViewModel and ProductInfo hand it to HTMLViewer.
@RunWith(RobolectricTestRunner::class)
class HTMLParserTest {

    @Test
    fun paragraphsListsLinksAndTablesBecomeComponents() {
        val components = HTMLParser().parse(
            "<style>p{}</style><p style=\"text-align:center\">Soft\n   <b>leather</b> upper</p>" +
                "<ul> <li>Wide fit</li><li>See <a href=\"https://shop.example/size\">sizes</a></li></ul>" +
                "<table><tr><th>EU</th><th>UK</th></tr><tr><td>42</td><td>8</td></tr></table>"
        )

        val texts = components.filterIsInstance<TextComponent>().map { it.annotatedString }
        // The newline and indentation collapse to single spaces, the style block gives no text,
        // and list items get a bullet. Blank components are filtered out before the comparison.
        assertEquals(listOf("Soft leather upper", "• Wide fit", "• See sizes"), texts.map { it.text }.filter { it.isNotBlank() })
        val paragraph = texts.first { it.text.startsWith("Soft") }
        // The bold range must cover exactly the word from the b tag.
        assertTrue(paragraph.spanStyles.any { it.item.fontWeight == FontWeight.Bold && paragraph.text.substring(it.start, it.end) == "leather" })

        val linkItem = components.filterIsInstance<TextComponent>().first { it.annotatedString.text == "• See sizes" }
        // Index 7 falls inside "sizes" in "• See sizes", so the lookup lands in the link span.
        val url = (linkItem.getRichSpanByTextIndex(7).second?.style as? app.norsanor.html_parser.models.RichSpanStyle.Link)?.url
        assertEquals("https://shop.example/size", url)

        val table = components.filterIsInstance<TableComponent>().single()
        // th cells come out as headings and td cells do not, row by row in document order.
        assertEquals(listOf(listOf("EU" to true, "UK" to true), listOf("42" to false, "8" to false)),
            table.rows.map { row -> row.items.map { it.text to it.isHeading } })
    }

    @Test
    fun aTapOnANestedSpanAfterAnotherNestedSpanFindsIt() {
        // the tapped span is not its parent's first, and both spans hold a nested one
        val paragraph = HTMLParser().parse(
            "<p>Soft <b>suede <i>upper</i></b> see <a href=\"https://shop.example/care\">care <i>guide</i></a></p>"
        ).filterIsInstance<TextComponent>().single()
        // The index points at the first character of the innermost italic text inside the link.
        val index = paragraph.annotatedString.text.indexOf("guide")
        assertEquals("guide", paragraph.getRichSpanByTextIndex(index).second?.text)
    }
}

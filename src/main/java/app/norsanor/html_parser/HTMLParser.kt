/*
 * Turns an HTML string into a flat list of HTMLComponent values by feeding it to a streaming Ksoup
 * parser whose three callbacks all change the same fields. Open-tag events push onto a tag stack
 * and add an ImageComponent for img, a new TextComponent for block elements, or a nested RichSpan
 * for inline elements. Text events collapse whitespace and append the text to the current span or
 * to the open table row. Close-tag events pop the stack and step back to the parent span. Table
 * cells are gathered in rowItems and rows and are only emitted as a TableComponent when the table
 * closes.
 */
package app.norsanor.html_parser

import androidx.compose.ui.text.SpanStyle

import app.norsanor.html_parser.models.HTMLComponent
import app.norsanor.html_parser.models.ImageComponent
import app.norsanor.html_parser.models.RichSpan
import app.norsanor.html_parser.models.RichSpanStyle
import app.norsanor.html_parser.models.Row
import app.norsanor.html_parser.models.RowItem
import app.norsanor.html_parser.models.TableComponent
import app.norsanor.html_parser.models.TextComponent
import app.norsanor.html_parser.utils.CssDecoder
import app.norsanor.html_parser.utils.customMerge
import app.norsanor.html_parser.utils.htmlBlockElements
import app.norsanor.html_parser.utils.htmlElementsSpanStyleEncodeMap
import app.norsanor.html_parser.utils.removeHtmlTextExtraSpaces
import app.norsanor.html_parser.utils.skippedHtmlElements

import com.mohamedrejeb.ksoup.html.parser.KsoupHtmlHandler
import com.mohamedrejeb.ksoup.html.parser.KsoupHtmlParser

internal class HTMLParser {

    /**
     * Stack of open tags with their attributes, innermost last; the close handler pops the top
     * entry whatever the closing name is.
     */
    private val openedTags = mutableListOf<Pair<String, Map<String, String>>>()

    private val components = mutableListOf<HTMLComponent>()

    /**
     * Only its last character is ever read, to tell whether the next text follows whitespace.
     */
    private val stringBuilder = StringBuilder()

    private val handler = KsoupHtmlHandler
        .Builder()
        .onText { text ->
            if(skipText) return@onText
            val lastTag = openedTags.lastOrNull()?.first
            if (lastTag in skippedHtmlElements) return@onText
            // Block and br opens also append a space here, so text right after them counts as
            // following whitespace when the space-collapsing helper runs.
            val afterWhiteSpace = stringBuilder.lastOrNull() == ' ' || stringBuilder.lastOrNull() == '\n'
            val removedExtraSpaces = text.removeHtmlTextExtraSpaces(afterWhiteSpace)
            if(removedExtraSpaces.isBlank()) return@onText

            //HandleTable
            val isInTableHead = openedTags.any { it.first == "th" }
            if (isInTableHead) {
                rowItems.add(RowItem(removedExtraSpaces, true))
                return@onText
            }
            val isInTableRow = openedTags.any { it.first == "td" }
            if (isInTableRow) {
                rowItems.add(RowItem(removedExtraSpaces))
                return@onText
            }

            // Text after a closed block element starts a fresh TextComponent so that it does not
            // join the previous paragraph.
            if (lastClosedTag in htmlBlockElements) {
                if(removedExtraSpaces.isBlank()) return@onText
                lastClosedTag = null
                currentSpan = null
                components.add(TextComponent())
            }
            stringBuilder.append(removedExtraSpaces)
            if (components.isEmpty()) components.add(TextComponent())
            // If the last component is an image or a table, the text is dropped.
            val currentComponent = components.lastOrNull() as? TextComponent ?: return@onText
            val currentComponentSpan = currentSpan ?: RichSpan(currentComponent)
            // A span without children takes the text directly. Once it has children, the text goes
            // into a new child span so it stays ordered after them.
            if(currentComponentSpan.children.isEmpty()) currentComponentSpan.text += removedExtraSpaces
            else {
                val newChildSpan = RichSpan(currentComponent)
                    .apply { this.text = removedExtraSpaces }
                currentComponentSpan.children.add(newChildSpan)
            }
            // A span created lazily here becomes current, so later text in the same run joins it.
            if(currentSpan == null) {
                currentSpan = currentComponentSpan
                currentComponent.children.add(currentComponentSpan)
            }
        }
        .onOpenTag { name, attributes, isImplied ->
            openedTags.add(Pair(name, attributes))
            // The img entry stays on openedTags, and the early return skips the lastClosedTag
            // reset below.
            if (name == "img") {
                val src = attributes["src"] ?: ""
                val alt = attributes["alt"] ?: ""
                components.add(ImageComponent(src, alt))
                return@onOpenTag
            }
            // Text directly inside ul or ol is ignored until an li opens and clears skipText.
            if(name == "ul" || name == "ol") skipText = true
            else {
                val cssMap = attributes["style"]?.let { CssDecoder.parseCssStyle(it) } ?: mapOf()
                val spanStyleCss = CssDecoder.parseCssStyleMapToSpanStyle(cssMap)
                val spanStyleHtml = htmlElementsSpanStyleEncodeMap[name]
                if (name in htmlBlockElements) {
                    stringBuilder.append(' ')
                    val textComponent = TextComponent()
                    var paragraphType: TextComponent.Type = TextComponent.Type.Default
                    if (name == "li") {
                        skipText = false
                        // li has just been pushed, so lastIndex - 1 is its parent: ul gives
                        // UnorderedList, ol gives OrderedList(1), and anything else gives Default.
                        paragraphType = openedTags.getOrNull(openedTags.lastIndex - 1)?.first?.let { encodeHtmlElementToRichParagraphType(it) } ?: TextComponent.Type.Default
                    }
                    textComponent.apply {
                        paragraphStyle = CssDecoder.parseCssStyleMapToParagraphStyle(cssMap)
                        this.type = paragraphType
                    }
                    components.add(textComponent)
                    // The block span has no parent, so closing the block resets currentSpan to
                    // null. It is kept only when its merged style differs from SpanStyle(); a
                    // plain unstyled <p> leaves currentSpan null, and its text then creates a span
                    // lazily.
                    currentSpan = RichSpan(textComponent).apply { this.spanStyle = spanStyleCss.customMerge(spanStyleHtml) }
                    if(currentSpan!!.spanStyle != SpanStyle()) {
                        textComponent.children.add(currentSpan!!)
                    } else currentSpan = null
                } else {
                    if (name != "br") {
                        val richSpanStyle = encodeHtmlElementToRichSpanStyle(name, attributes)
                        if (lastClosedTag in htmlBlockElements) {
                            lastClosedTag = null
                            currentSpan = null
                            components.add(TextComponent())
                        }
                        if (components.isEmpty()) components.add(TextComponent())
                        val currentComponent = components.last() as? TextComponent ?: return@onOpenTag
                        val newSpan = RichSpan(currentComponent).apply {
                            this.spanStyle = spanStyleCss.customMerge(spanStyleHtml)
                            this.style = richSpanStyle
                        }
                        // The parent link set here is what onCloseTag follows to step back out of
                        // the inline element.
                        if(currentSpan != null) {
                            newSpan.parent = currentSpan
                            currentSpan?.children?.add(newSpan)
                        }
                        else {
                            currentComponent.children.add(newSpan)
                        }
                        currentSpan = newSpan
                    }
                }
                if (name == "br") {
                    // br inside any table-related tag is ignored. Elsewhere it starts a new
                    // TextComponent that inherits the current paragraph style.
                    if (openedTags.any { it.first.contains("table") }) return@onOpenTag
                    stringBuilder.append(' ')
                    if (components.isEmpty()) components.add(TextComponent())
                    val currentComponent = components.last() as? TextComponent ?: return@onOpenTag
                    val newLineComponent = TextComponent(paragraphStyle = currentComponent.paragraphStyle)
                    components.add(newLineComponent)
                    currentSpan = null
                }
                // Clearing this lets text after an open tag stay in the component just set up,
                // rather than starting a new one.
                lastClosedTag = null
            }
        }
        .onCloseTag { name, isImplied ->
            openedTags.removeLastOrNull()
            lastClosedTag = name
            //TableCase
            if(lastClosedTag == "table") {
                components.add(TableComponent(rows.toList()))
                rows.clear()
            }
            if(lastClosedTag == "tr") {
                rows.add(Row(rowItems.toList()))
                rowItems.clear()
            }
            // Every close other than ul and ol, including block, td and th closes, moves
            // currentSpan to its parent.
            if(name == "ul" || name == "ol")  skipText = false
            else currentSpan = currentSpan?.parent
        }
        .build()

    // Set while inside a list container, until its first item opens
    private var skipText = false
    /**
     * The span that new text and inline spans attach to; null means the next text starts a new
     * root span.
     */
    private var currentSpan: RichSpan? = null
    /**
     * Name of the most recent close tag, cleared by most open tags; a block name here makes the
     * next text or inline span start a new TextComponent.
     */
    private var lastClosedTag: String? = null
    /**
     * No field is reset, so a second call on the same instance continues from the leftover state
     * and returns the same growing list.
     */
    fun parse(html: String): List<HTMLComponent> {
        KsoupHtmlParser(handler).apply {
            write(html)
            end()
        }
        return components
    }

    private fun encodeHtmlElementToRichParagraphType(tagName: String): TextComponent.Type {
        return when {
            tagName == "ul" -> TextComponent.Type.UnorderedList()
            tagName == "ol" -> TextComponent.Type.OrderedList(1)
            else -> TextComponent.Type.Default
        }
    }

    private fun encodeHtmlElementToRichSpanStyle(tagName: String, attributes: Map<String, String>): RichSpanStyle {
        return when {
            tagName == "a" -> {
                val linkUrl = attributes["href"] ?: ""
                RichSpanStyle.Link(linkUrl)
            }
            else -> RichSpanStyle.Default
        }
    }

    /**
     * Holds one Row per closed tr until the table closes; rowItems holds the cells of the current
     * row until its tr closes.
     */
    private var rows = mutableListOf<Row>()
    private var rowItems = mutableListOf<RowItem>()
}

/*
 * Shows a list of parsed HTML components in a lazily scrolled column. Images are loaded through
 * Coil at original size and fill the width, text becomes tappable rich text, and tables become a
 * grid that scrolls sideways. Each rich text keeps its latest layout result in state. A tap
 * position is turned into a character index, then into a RichSpan of its TextComponent, and the
 * span's URL is opened when it is styled as a link. Until the first layout exists no link can be
 * found, and component types not matched here draw nothing.
 */
package app.norsanor.html_parser

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.norsanor.html_parser.models.HTMLComponent
import app.norsanor.html_parser.models.ImageComponent
import app.norsanor.html_parser.models.RichSpan
import app.norsanor.html_parser.models.RichSpanStyle
import app.norsanor.html_parser.models.Row
import app.norsanor.html_parser.models.TableComponent
import app.norsanor.html_parser.models.TextComponent

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import coil.size.Size

@Composable
fun HTMLViewer(
    htmlComponents: List<HTMLComponent>,
    modifier: Modifier = Modifier
) {

    val context = LocalContext.current
    // One builder serves every image item; each item sets its own url with data(...) right before
    // build(), so the request it builds carries that item's url.
    val imageBuilder = ImageRequest.Builder(context)
        .size(Size.ORIGINAL)
        .crossfade(true)
        .scale(Scale.FIT)

    LazyColumn(modifier = modifier.padding(8.dp).fillMaxSize()){
        items(htmlComponents) { component ->
            when(component){
                is ImageComponent -> {
                    Image(
                        painter = rememberAsyncImagePainter(imageBuilder.data(component.url).build()),
                        contentDescription = component.alt,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth
                    )
                }
                is TextComponent -> {
                    // The component is passed as well as its string because tap handling looks
                    // spans up on the component itself.
                    BasicRichText(
                        component.annotatedString,
                        component,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                is TableComponent -> {
                    Table(rows = component.rows)
                }
                else -> {}
            }
        }
    }

}

@Composable
private fun BasicRichText(
    annotatedString: AnnotatedString,
    htmlComponent: HTMLComponent,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1
) {

    val uriHandler = LocalUriHandler.current
    val textLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }

    val analyzedModifier = modifier
        .pointerInput(htmlComponent) {
            detectTapGestures { tapOffset ->
                val url = getLinkByOffset(tapOffset, textLayoutResult.value, htmlComponent)
                // url is null when no layout exists yet, the tap hits no link span, or the
                // component is not a TextComponent.
                if (url != null) {
                    // A failure to open the URI is printed and swallowed, so a bad link does not
                    // crash the tap handler.
                    try {
                        uriHandler.openUri(url)
                    }catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

    // Remembered so the same callback is reused across recompositions; it stores the layout for
    // the tap handler before forwarding it to the caller's onTextLayout.
    val analyzedOnLayout = remember(textLayoutResult, onTextLayout) {
        { result: TextLayoutResult ->
            textLayoutResult.value = result
            onTextLayout(result)
        }
    }

    BasicText(
        text = annotatedString,
        modifier = analyzedModifier,
        style = style,
        onTextLayout = analyzedOnLayout,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines
    )
}

@Composable
fun Table(
    rows: List<Row>,
    modifier: Modifier = Modifier,
) {
    // One scroll state for the whole grid, so all columns scroll sideways together.
    val scrollState = rememberScrollState()
    // The number of columns comes from the widest row. An empty `rows` list draws nothing.
    val columnCount = rows.maxOfOrNull { it.items.size } ?: 0

    // Written fully qualified because the imported models.Row shadows the Compose Row; cells are
    // laid out column by column, each column a Column of that index's cell from every row.
    androidx.compose.foundation.layout.Row(modifier = Modifier.horizontalScroll(scrollState)) {
        for (columnIndex in 0 until columnCount) {
            Column {
                for (rowIndex in rows.indices) {
                    val row = rows[rowIndex]
                    // A row shorter than the widest row has no cell here, so an empty cell keeps the column aligned.
                    val cell = row.items.getOrNull(columnIndex)
                    cell?.let {
                        // The caller's modifier is applied to every cell, and heading cells are
                        // drawn bold.
                        Text(
                            text = it.text,
                            modifier = modifier
                                .padding(4.dp),
                            fontWeight = if(it.isHeading) FontWeight.Bold else FontWeight.Normal
                        )
                    } ?: Text(
                        text = "",
                        modifier = modifier
                            .padding(4.dp)
                    )
                }
            }
        }
    }
}


/**
 * Yields the URL only when the hit span's style is RichSpanStyle.Link; any other style, or no
 * span, gives null.
 */
private fun getLinkByOffset(
    offset: Offset,
    textLayoutResult: TextLayoutResult?,
    htmlComponent: HTMLComponent,
): String? {
    val richSpan = getRichSpanByOffset(offset, textLayoutResult, htmlComponent)
    return (richSpan?.style as? RichSpanStyle.Link)?.url
}

/**
 * Same lookup as getLinkByOffset, but answers only whether the span is a link.
 */
private fun isLink(
    offset: Offset,
    textLayoutResult: TextLayoutResult?,
    htmlComponent: HTMLComponent,
): Boolean {
    val richSpan = getRichSpanByOffset(offset, textLayoutResult, htmlComponent)
    return richSpan?.style is RichSpanStyle.Link
}

private fun getRichSpanByOffset(
    offset: Offset,
    textLayoutResult: TextLayoutResult?,
    htmlComponent: HTMLComponent,
) : RichSpan? {
    // With no layout yet there is nothing to hit-test, so the result is null; otherwise the
    // position becomes the nearest character offset.
    return textLayoutResult?.let {
        getRichSpanByTextIndex(it.getOffsetForPosition(offset), htmlComponent)
    }
}

private fun getRichSpanByTextIndex(textIndex: Int, htmlComponent: HTMLComponent): RichSpan? {
    if(textIndex < 0){
        // The unchecked cast inside the argument list never throws, because the arguments of a
        // safe call are not evaluated when the safe cast gives null. For a start text of length 3,
        // getFirstNonEmptyChild(3) is called.
        return (htmlComponent as? TextComponent)?.getFirstNonEmptyChild(
            TextComponent.Type.getStartText(
                (htmlComponent as TextComponent).type
            ).length
        )
    }else{
        // The lookup returns a pair whose second element is the span; non-text components give
        // null.
        return (htmlComponent as? TextComponent)?.getRichSpanByTextIndex(textIndex)?.second
    }
}

/*
 * Renders a homepage cell made of an image with a heading, a message and buttons, with the text
 * either laid over the image or stacked below it. ImageWithTextOverlay sizes the cell from the
 * display metrics and the cell's height setting, derives a message line limit from that size, and
 * picks the view from cell.layout. Each view keeps a tapped-button index and an action flag in
 * remembered state. A tap stores the index and flips the flag; the next composition clears the
 * flag and composes HandleClickAction with the chosen button. A collection opening is wrapped in a
 * CollectionNavigation whose title falls back from the button text to the heading, then to the
 * message.
 */
package app.norsanor.homepage.components

import android.content.res.Resources
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.norsanor.common.components.CustomButton
import app.norsanor.common.components.CustomGIF
import app.norsanor.common.components.CustomImage
import app.norsanor.common.mapper.composeAlignment
import app.norsanor.common.mapper.composeHorizontalAlignment
import app.norsanor.common.mapper.composeHorizontalArrangement
import app.norsanor.common.mapper.composeTextAlignment
import app.norsanor.common.mapper.defaultInsets
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.common.utils.intentForUrl
import app.norsanor.common.utils.pxToDp
import app.norsanor.domain.model.norsanor.design.DesignTheme
import app.norsanor.domain.model.norsanor.homepage.ImageWithText
import app.norsanor.homepage.HandleClickAction

/**
 * Only the overlap view gets the computed line limit; the stacked view shows its message without
 * one. Both views receive an openWeb callback that builds an intent with intentForUrl and starts
 * it from the current context.
 */
@Composable
fun ImageWithTextOverlay(
    cell: ImageWithText,
    openCollections: (cellText: CollectionNavigation) -> Unit,
    openProduct: (String) -> Unit,
    modifier: Modifier = Modifier,
) {

    // Sizes come from the whole display in pixels, not from the space the parent gives this cell.
    val height = Resources.getSystem().displayMetrics.heightPixels // in px
    val width = Resources.getSystem().displayMetrics.widthPixels // in px

    val context = LocalContext.current

    // Pixel height by cell.height, for a 1080 px wide display: Adapt with defaultAspectRatio 0.5
    // gives 540, Medium gives a 1080 square, Large gives 1620, and FullScreen takes the display
    // height.
    val resHeight = when (cell.height) {
        app.norsanor.domain.model.norsanor.homepage.Height.Adapt -> (width * cell.defaultAspectRatio).toInt()
        app.norsanor.domain.model.norsanor.homepage.Height.Medium -> width
        app.norsanor.domain.model.norsanor.homepage.Height.Large -> (width * 1.5).toInt()
        app.norsanor.domain.model.norsanor.homepage.Height.FullScreen -> height
    }

    val dpHeight = pxToDp(resHeight).dp


    // The width and height after pxToDp are multiplied and divided by 10000 to give a size in dp.
    // If both come out as 400, the area is 160000 and fontSize is 16 dp.
    val cellArea = pxToDp(width) * dpHeight.value
    val fontSize = (cellArea / 10000).dp


    // the first 5dp step above the computed size picks the divisor for the line limit
    val threshold = (5..50 step 5).firstOrNull { fontSize < it.dp }

    // Thresholds are multiples of 5, so only 10, 15 and 20 reach the first three branches; 10 lies
    // in both 6..10 and 10..15 and takes the first. In the 16 dp example the threshold is 20, so
    // the limit is 16 / 1.5, which is 10 lines. A size under 5 dp, one from 20 dp up, or a null
    // threshold uses the size itself as the line count.
    val maxMessageLines = when (threshold) {
        in 6..10 -> (fontSize / 5).value.toInt()
        in 10..15 -> (fontSize / 2).value.toInt()
        in 15..20 -> (fontSize.value / 1.5).toInt()
        else -> fontSize.value.toInt()
    }

    // Any layout value other than exactly "stacked" gives the overlap view.
    if (cell.layout == "stacked") {
        ImageWithTextStackedView(
            height = dpHeight,
            cell = cell,
            openCollections = openCollections,
            openProduct = openProduct,
            openWeb = { url ->
                val intent = intentForUrl(url)
                ContextCompat.startActivity(context, intent, null)
            },
            modifier = modifier
        )
    } else {
        ImageWithTextOverlapView(
            height = dpHeight,
            cell = cell,
            openCollections = openCollections,
            openProduct = openProduct,
            openWeb = { url ->
                val intent = intentForUrl(url)
                ContextCompat.startActivity(context, intent, null)
            },
            maxLines = maxMessageLines,
            modifier = modifier
        )
    }

}

/**
 * Draws the text and buttons on top of the image inside one clickable surface, so a tap anywhere
 * on the cell also triggers an action.
 */
@Composable
fun ImageWithTextOverlapView(
    height: Dp,
    cell: ImageWithText,
    openCollections: (cellText: CollectionNavigation) -> Unit,
    openProduct: (String) -> Unit,
    openWeb: (String) -> Unit,
    maxLines: Int,
    modifier: Modifier = Modifier
) {

    // Index of the button whose action runs; a tap on the surface uses the first.
    val tappedButton = remember { mutableStateOf(0) }

    // Flipped by every tap and reset to false during the next composition. That change is what
    // makes the block at the end compose HandleClickAction.
    var doAction = remember {
        mutableStateOf(false)
    }

    val norsaNorDesign = LocalNorsaNorDesign.current

    // RoundedCornerShape(5) rounds the corners by 5 percent of the size, and every other theme
    // gets square corners. The same shape clips both the surface and the image.
    val shapes = when (norsaNorDesign.theme) {
        DesignTheme.Rounded -> RoundedCornerShape(5)
        else -> RectangleShape
    }

    Surface(
        modifier = modifier
            .padding(norsaNorDesign.theme.defaultInsets().dp)
            .height(height).clickable {
                // A surface tap takes the same path as the first button, even when that button has
                // no text and so is not drawn.
                tappedButton.value = 0
                doAction.value = !doAction.value
            },
        shape = shapes
    ) {
        Box(contentAlignment = cell.overlayAlignment.composeAlignment()) {
            // Any URL containing ".gif" anywhere is shown as an animation and gets no gradient
            // overlay.
            if (cell.imageUrl.contains(".gif")) {
                CustomGIF(cell.imageUrl)
            } else {
                // The gradient runs from transparent at the top to black at 500 px and stays black
                // below that. On tall cells, the white text near the bottom therefore sits on a
                // dark area.
                CustomImage(
                    cell.imageUrl,
                    null,
                    overlayBrush = Brush.verticalGradient(
                        listOf(Color.Transparent, Color.Black),
                        startY = 0f,
                        endY = 500f
                    ),
                    alignment = cell.imageAlignment.composeAlignment(),
                    shape = shapes
                )
            }
            Column(
                modifier = Modifier.padding(32.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = cell.overlayAlignment.composeHorizontalAlignment()
            ) {
                // The heading is always laid out; when heading is null it becomes an empty line
                // that keeps its padding.
                Text(
                    cell.heading ?: "",
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth(),
                    textAlign = cell.overlayAlignment.composeTextAlignment(),
                    color = Color.White,
                    style = MaterialTheme.typography.headlineMedium,
                )
                if (cell.message != null) {
                    // Only this text is held to the computed line count, and a longer message ends
                    // in an ellipsis.
                    Text(
                        cell.message ?: "",
                        modifier = Modifier
                            .padding(vertical = 8.dp)
                            .fillMaxWidth(),
                        textAlign = cell.overlayAlignment.composeTextAlignment(),
                        color = Color.White,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = maxLines,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
                if (!cell.buttons.isNullOrEmpty()) {
                    Row(
                        horizontalArrangement = cell.overlayAlignment.composeHorizontalArrangement(),
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The non-empty check above ensures the list is present here. The index
                        // passed on is the position in the full list, so buttons that are hidden
                        // still count.
                        cell.buttons!!.forEachIndexed { index, it ->
                            // Buttons without text are not drawn; a tap on one runs that
                            // button's own action.
                            if (!it.text.isNullOrEmpty()) {
                                CustomButton(
                                    norsaNorDesign.buttons,
                                    it.text ?: "",
                                    {
                                        tappedButton.value = index
                                        doAction.value = !doAction.value
                                    },
                                    modifier = Modifier.padding(end = 8.dp)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    if (doAction.value) {
        doAction.value = false
        // The tapped button is the action; a tap on the surface uses the first. It is null
        // when there are no buttons.
        val action = cell.buttons?.getOrNull(tappedButton.value)
        // The collection title is the first non-empty value among the button text, heading and
        // message. With an empty button text and heading "Sale" it is "Sale"; with all three empty
        // it is a single space.
        HandleClickAction(
            action = action,
            openCollection = { collection ->
                openCollections(
                    CollectionNavigation(
                        collection,
                        action?.text.takeIf { !it.isNullOrEmpty() }
                            ?: cell.heading.takeIf { !it.isNullOrEmpty() }
                            ?: cell.message.takeIf { !it.isNullOrEmpty() }
                            ?: " "
                    )
                )
            },
            openProduct = openProduct,
            openWeb = openWeb
        )
    }
}

/**
 * Puts the image and its buttons in a fixed-height box, with a black, centred heading and message
 * below it. Unlike the overlap view, only the buttons react to taps, GIF URLs also go through
 * CustomImage, and the message has no line limit.
 */
@Composable
fun ImageWithTextStackedView(
    height: Dp,
    cell: ImageWithText,
    openCollections: (cellText: CollectionNavigation) -> Unit,
    openProduct: (String) -> Unit,
    openWeb: (String) -> Unit,
    modifier: Modifier = Modifier
) {

    val tappedButton = remember { mutableStateOf(0) }

    var doAction = remember {
        mutableStateOf(false)
    }

    val norsaNorDesign = LocalNorsaNorDesign.current

    val shapes = when (norsaNorDesign.theme) {
        DesignTheme.Rounded -> RoundedCornerShape(5)
        else -> RectangleShape
    }

    Column(
        modifier = modifier.padding(32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Only the image box takes the computed height. The texts and the 32 dp paddings add to
        // it, so the whole cell is taller than that height.
        Box(
            modifier = Modifier.height(height),
            contentAlignment = Alignment.BottomCenter
        ) {
            CustomImage(
                cell.imageUrl,
                null,
                overlayBrush = Brush.verticalGradient(
                    listOf(Color.Transparent, Color.Black),
                    startY = 0f,
                    endY = 500f
                ),
                alignment = cell.imageAlignment.composeAlignment(),
                shape = shapes
            )
            if (!cell.buttons.isNullOrEmpty()) {
                // Buttons are centred over the bottom of the image, padded 32 dp from its edges.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(32.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    cell.buttons!!.forEachIndexed { index, it ->
                        if (!it.text.isNullOrEmpty()) {
                            CustomButton(
                                norsaNorDesign.buttons,
                                it.text ?: "",
                                {
                                    tappedButton.value = index
                                    doAction.value = !doAction.value
                                },
                                modifier = Modifier
                            )
                        }
                    }
                }
            }
        }

        // Text colour and alignment are fixed here to black and centred, rather than taken from
        // overlayAlignment.
        Text(
            cell.heading ?: "",
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            color = Color.Black,
            style = MaterialTheme.typography.headlineSmall,
        )
        if (cell.message != null) {
            Text(
                cell.message ?: "",
                modifier = Modifier
                    .padding(vertical = 8.dp),
                textAlign = TextAlign.Center,
                color = Color.Black,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }

    // The flag is cleared in the same pass, so HandleClickAction is composed only once per tap.
    // The tapped button is the action.
    if (doAction.value) {
        doAction.value = false
        // Only button taps flip the flag in this view, and each one stores its index first, so the
        // default of 0 is never what gets used. The collection title falls back in the same order
        // as in the overlap view.
        val action = cell.buttons?.getOrNull(tappedButton.value)
        HandleClickAction(
            action = action,
            openCollection = { collection ->
                openCollections(
                    CollectionNavigation(
                        collection,
                        action?.text.takeIf { !it.isNullOrEmpty() }
                            ?: cell.heading.takeIf { !it.isNullOrEmpty() }
                            ?: cell.message.takeIf { !it.isNullOrEmpty() }
                            ?: " "
                    )
                )
            },
            openProduct = openProduct,
            openWeb = openWeb
        )
    }

}

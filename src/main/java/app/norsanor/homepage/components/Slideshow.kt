/*
 * Shows a homepage slideshow cell as a swipeable pager of images that moves to the next page on
 * its own. The height comes from the raw display size in pixels and the cell's height option, then
 * goes through pxToDp. The rounded design theme adds padding and clipping, and gives the indicator
 * round shapes. A LaunchedEffect keyed on the current page waits the cell's interval, then
 * animates to the next page, so every page change restarts the timer. A page indicator is drawn on
 * top only when there is more than one image.
 */
package app.norsanor.homepage.components

import android.content.res.Resources
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.norsanor.common.components.HorizontalPagerIndicator
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.common.utils.pxToDp
import app.norsanor.domain.model.norsanor.design.DesignTheme
import app.norsanor.domain.model.norsanor.homepage.Height
import app.norsanor.domain.model.norsanor.homepage.Slideshow
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun Slideshow(
    cell: Slideshow,
    modifier: Modifier = Modifier
) {
    with(cell) {
        val isRoundedDesign = LocalNorsaNorDesign.current.theme == DesignTheme.Rounded

        val pagerState = rememberPagerState { cell.imagePaths.size }
        val scope = rememberCoroutineScope()

        // Resources.getSystem() reports the whole display's metrics, not this window's, so every
        // height option is measured against the full screen.
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels

        val slideshowHeight = when (height) {
            // Adapt scales the width, for example 1080 px times a ratio of 0.5 gives 540 px; toInt
            // truncates before the pxToDp conversion, Medium makes a square, and Large with 1080
            // px gives 1620 px.
            Height.Adapt -> pxToDp((screenWidth * defaultAspectRatio).toInt()).dp
            Height.Medium -> pxToDp(screenWidth).dp
            Height.Large -> pxToDp((screenWidth * 1.5).toInt()).dp
            Height.FullScreen -> pxToDp(screenHeight).dp
        }

        // Advance to the next page (wrapping to the first) after the configured interval
        LaunchedEffect(pagerState.currentPage) {
            // timeInterval counts seconds, so 5 becomes 5000 ms; a manual swipe changes
            // currentPage, which cancels this wait and starts a new one.
            delay(cell.timeInterval * 1000L)
            scope.launch {
                // With three images, page 2 wraps to 0; with a single image the condition is false
                // and the pager scrolls to page 0, where it already is.
                val nextPage = if (pagerState.currentPage < pagerState.pageCount - 1) {
                    pagerState.currentPage + 1
                } else {
                    0
                }
                pagerState.animateScrollToPage(nextPage)
            }
        }

        // Padding comes before clip, so the rounded corners (5 percent of the size) cut the inset
        // area rather than the outer bounds.
        val roundedModifier = if (isRoundedDesign) Modifier
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp
            )
            .clip(RoundedCornerShape(5)) else Modifier

        Box(
            modifier = modifier
                .then(roundedModifier)
                .height(slideshowHeight)
                .fillMaxWidth()
        ) {
            HorizontalPager(
                state = pagerState
            ) { page ->
                val imagePath = imagePaths[page]
                // Size.ORIGINAL loads the image at full resolution instead of the layout size, and
                // Crop fills the page, trimming overflow evenly around the centre.
                Image(
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(imagePath)
                            .size(Size.ORIGINAL)
                            .build()
                    ),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop
                )
            }

            // One image needs no indicator, because the pager cannot move to another page.
            if (imagePaths.size > 1) {
                // The bottom padding lifts the pill off the slideshow edge, and the inner padding
                // after the gray background spaces the dots inside it.
                Box(
                    modifier = Modifier
                        .padding(bottom = 18.dp)
                        .background(
                            color = Color.Gray.copy(alpha = 0.8f),
                            shape = if (isRoundedDesign) CircleShape else RectangleShape
                        )
                        .align(Alignment.BottomCenter)
                        .padding(horizontal = 12.dp, vertical = 8.dp)
                ) {
                    HorizontalPagerIndicator(
                        pagerState = pagerState,
                        activeColor = Color.White,
                        inactiveColor = Color.DarkGray.copy(alpha = 0.5f),
                        indicatorShape = if (isRoundedDesign) CircleShape else RectangleShape
                    )
                }
            }
        }
    }
}

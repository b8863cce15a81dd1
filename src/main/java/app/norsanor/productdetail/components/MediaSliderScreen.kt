/*
 * Composes a Box in which the pager fills the screen and the indicator and close button are
 * layered over it. The indicator reads the same pagerState that the pager drives, so it follows
 * each swipe.
 */
package app.norsanor.productdetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.norsanor.common.components.CustomIconButton
import app.norsanor.common.components.HorizontalPagerIndicator
import app.norsanor.domain.model.norsanor.ProductMedia
import app.norsanor.resources.R
import coil.compose.AsyncImage

/**
 * The product's media full screen, opened at [initialIndex]: images fitted to the screen, videos
 * played, a page indicator when there is more than one, and a close button.
 */
@Composable
fun MediaSliderScreen(
    productMedia: ProductMedia,
    initialIndex: Int,
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier
) {
    val medias = productMedia.media
    // The page count is a lambda over medias, so the pager reads the list size when it lays out.
    // An empty media list gives no pages and also hides the indicator.
    val pagerState = rememberPagerState(initialPage = initialIndex, pageCount = { medias.size })
    Box(modifier.fillMaxSize().background(Color.White)) {
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            val media = medias[page]
            // Only the exact string VIDEO selects the player, and any other content type,
            // including null, falls through to the image branch. A video entry with a null url
            // leaves its page blank.
            if (media.mediaContentType == "VIDEO") {
                media.url?.let { ProductVideoPlayer(it) }
            } else {
                AsyncImage(
                    model = media.url,
                    contentDescription = "product image $page",
                    modifier = Modifier.fillMaxSize(),
                    placeholder = painterResource(R.drawable.placeholder_image),
                    error = painterResource(R.drawable.placeholder_image),
                    contentScale = ContentScale.Fit
                )
            }
        }
        // A product with a single media entry gets no indicator, since there is no other page to
        // swipe to.
        if (medias.size > 1) {
            HorizontalPagerIndicator(
                pagerState,
                Modifier.align(Alignment.BottomCenter).padding(bottom = 32.dp),
                activeColor = Color.Black,
                inactiveColor = Color.Black.copy(alpha = 0.4f)
            )
        }
        // Placed last and with no alignment, the button sits at the Box's default top-start corner
        // and is drawn above the pager on every page.
        CustomIconButton(
            icon = Icons.Outlined.Close,
            onClick = navigateUp,
            shape = CircleShape,
            modifier = Modifier.padding(8.dp)
        )
    }
}

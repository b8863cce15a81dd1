/*
 * Shows a product's media as a swipeable pager of images and videos, with a height that follows
 * the bottom sheet's offset. When the variant changes, an effect moves the pager to the image
 * whose URL matches the variant's image. A tap anywhere on the slider passes the current page to
 * openSlider. A page indicator, shaped by the design theme, appears only when there is more than
 * one media item.
 */
package app.norsanor.productdetail.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import app.norsanor.common.components.HorizontalPagerIndicator
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.common.utils.pxToDp
import app.norsanor.common.utils.toContentScale
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.domain.model.norsanor.design.DesignTheme
import app.norsanor.resources.R
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Size

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun ProductMediaSlider(
    product: Product,
    variant: ProductVariant?,
    scaffoldState: BottomSheetScaffoldState,
    openSlider: (position: Int) -> Unit,
    modifier: Modifier = Modifier
) {
    val medias = product.medias
    val design = LocalNorsaNorDesign.current
    val pagerState = rememberPagerState(pageCount = { medias.size })

    // The bottom sheet offset is used to compute the slider height
    val offset = try {
        scaffoldState.bottomSheetState.requireOffset()
    } catch (_: IllegalStateException) {
        // Before the sheet has an offset, requireOffset throws, so the height falls back to 60 px
        // converted to dp.
        0f
    }

    // Keyed on variant, so this re-runs on each variant change. The loop never breaks, so if
    // several images match, the pager ends on the last one. A null variant compares against null,
    // so any image with a null imageUrl matches.
    LaunchedEffect(variant) {
        medias.forEachIndexed { index, media ->
            if (media.contentType == "IMAGE" && media.imageUrl == variant?.imageUrl) {
                pagerState.scrollToPage(index)
            }
        }
    }

    // The lambda reads currentPage when it is clicked, not when it is composed, so the tap reports
    // the page shown at that moment.
    val openImagePreview = remember(openSlider, pagerState) {
        { openSlider(pagerState.currentPage) }
    }

    // Height is the sheet offset in px plus 60, then converted to dp and floored at 1 dp. For
    // example, an offset of 840 px gives 900 px before conversion.
    Box(
        modifier = modifier
            .clickable(onClick = openImagePreview)
            .fillMaxWidth()
            .height(max(1.dp, (offset.toInt() + 60).pxToDp().dp)),
        contentAlignment = Alignment.TopStart
    ) {
        HorizontalPager(state = pagerState) { page ->
            val media = medias[page]
            // A video with a null videoUrl leaves its page empty. Any content type other than
            // VIDEO is drawn as an image.
            if (media.contentType == "VIDEO") {
                media.videoUrl?.let { ProductVideoPlayer(it) }
            } else {
                // Size.ORIGINAL loads the image at full resolution. The scale falls back to Crop
                // when any part of the design chain is null.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(media.imageUrl)
                        .size(Size.ORIGINAL)
                        .crossfade(500)
                        .build(),
                    contentDescription = "product image",
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White),
                    placeholder = painterResource(R.drawable.placeholder_image),
                    error = painterResource(R.drawable.placeholder_image),
                    contentScale = design.images?.product?.scale?.toContentScale() ?: ContentScale.Crop
                )
            }
        }
        // With zero or one media there is nothing to page through, so no indicator is shown.
        if(medias.size > 1) {
            val indicatorShape = if(design.theme == DesignTheme.Rounded) CircleShape else RectangleShape
            HorizontalPagerIndicator(
                pagerState,
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 32.dp),
                indicatorShape = indicatorShape
            )
        }
    }
}

/*
 * Draws a fixed-width product card: an image area with a wishlist heart overlaid, then a two-line
 * title, a price row and an optional star rating. ProductItem holds no state of its own. A tap on
 * the card sends the product id to openProductDetail, and a tap on the heart sends the opposite of
 * isFavourite to toggleWishlist, so the caller owns the wishlist state. Corner radius, elevation
 * and image scaling come from the design read from LocalNorsaNorDesign.
 */
package app.norsanor.common.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.norsanor.common.components.CustomImage
import app.norsanor.common.components.RatingBar
import app.norsanor.common.components.RatingBarConfig
import app.norsanor.common.components.RatingBarStyle
import app.norsanor.common.mapper.cornerRadius
import app.norsanor.common.mapper.elevation
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.common.utils.toContentScale
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.shopify.displayCompareAtPrice
import app.norsanor.domain.model.shopify.displayPrice
import app.norsanor.domain.model.shopify.isComparePriceAvailable
import app.norsanor.storelabcore.reviews.model.BatchReview

@Composable
internal fun ProductItem(
    review: BatchReview?,
    product: Product,
    isFavourite: Boolean,
    openProductDetail: (String) -> Unit,
    toggleWishlist: (Boolean, Product) -> Unit,
    modifier: Modifier = Modifier,
    testTagForWishlist: String? = null
) {
    val design = LocalNorsaNorDesign.current
    val haptic = LocalHapticFeedback.current

    // The 200dp width is chained after the caller's modifier, so a width the caller already set
    // constrains it and takes precedence.
    Card(
        onClick = { openProductDetail(product.id) },
        modifier = modifier
            .width(200.dp),
        shape = RoundedCornerShape(design.theme.cornerRadius()),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = design.theme.elevation())
    ) {
        Column(Modifier.fillMaxWidth()) {
            // With aspect ratio 0.9 the height is width divided by 0.9; a 200dp card gets an image
            // area about 222dp tall.
            Box(Modifier.aspectRatio(0.9f), contentAlignment = Alignment.TopCenter) {
                // With no images the area stays empty, but it keeps its size and the heart is
                // still drawn.
                if (product.images.firstOrNull() != null) {
                    CustomImage(
                        product.images.first(),
                        "product image",
                        modifier = Modifier.background(Color.White),
                        contentScale = design.images?.product?.scale?.toContentScale() ?: ContentScale.Crop,
                    )
                }
                // The callback gets the desired new state; tapping a favourite sends false. The
                // heart only turns grey once the caller recomposes with the new isFavourite.
                FavouriteButton(
                    color = if (isFavourite) NorsaNorTheme.colors.accentColor else Color.Gray,
                    onClick = {
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        toggleWishlist(!isFavourite, product)
                    },
                    modifier = Modifier
                        .offset(x = (-8).dp, y = 24.dp)
                        .semantics {
                            this.testTag = testTagForWishlist ?: ""
                            // With this false the tag is not exposed as a resource id to UI
                            // Automator.
                            this.testTagsAsResourceId = false
                        }
                )
            }
            Column(modifier = Modifier.padding(start = 8.dp, end = 16.dp, top = 16.dp, bottom = 16.dp)) {
                // Equal min and max line counts keep the title two lines tall, so cards in one row
                // line up whatever the title length.
                Text(
                    text = product.title,
                    fontSize = 16.sp,
                    maxLines = 2,
                    minLines = 2
                )
                ProductPriceRow(
                    product = product
                )
                // Without a review the rating bar is left out and the card ends after the price.
                if (review != null) {
                    RatingBar(
                        rating = review.rating,
                        numRatings = review.numberOfRatings,
                        RatingBarConfig().style(RatingBarStyle.HighLighted)
                    )
                }
            }
        }
    }
}

@Composable
fun FavouriteButton(
    color: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Filling the parent is what lets BottomEnd alignment reach the parent's bottom-right corner
    // rather than this box's own corner.
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.BottomEnd
    ) {
        IconButton(
            onClick = onClick,
            modifier = Modifier.background(Color.White, RoundedCornerShape(50))
        ) {
            Icon(
                imageVector = Icons.Filled.Favorite,
                contentDescription = "wishlist",
                modifier = Modifier.padding(8.dp),
                tint = color
            )
        }
    }
}

@Composable
fun ProductPriceRow(
    product: Product,
    modifier: Modifier = Modifier
) {
    // remember is keyed on product, so these three values are computed again whenever a different
    // product is passed.
    val isComparePriceAvailable = remember(product) { product.isComparePriceAvailable() }
    val price = remember(product) { product.displayPrice(true) }
    val compareAtPrice = remember(product) { product.displayCompareAtPrice(true) }

    Row(
        modifier = modifier.padding(top = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The struck-through compare-at price is drawn before the sale price only when
        // isComparePriceAvailable is true.
        if (isComparePriceAvailable) {
            Text(
                text = compareAtPrice,
                color = Color.Gray,
                fontSize = 14.sp,
                textDecoration = TextDecoration.LineThrough,
                maxLines = 1
            )
            // The end padding on an empty Spacer gives an 8dp gap between the two prices.
            Spacer(
                Modifier.padding(end = 8.dp)
            )
        }
        // The current price is always drawn, in the accent colour, whether or not a compare-at
        // price precedes it.
        Text(
            text = price,
            color = NorsaNorTheme.colors.accentColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1
        )
    }
}

/*
 * Renders a titled, horizontally scrolling row of product cards for a recommendations block. For
 * each product it finds a matching review in batchReviews, marks the card favourite when a
 * wishlist entry shares its id, and hands both callbacks unchanged to ProductItem. No state is
 * kept, so each recomposition recomputes these lookups from the lists it receives.
 */
package app.norsanor.productdetail.recommendations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.common.views.ProductItem
import app.norsanor.domain.model.local.Wishlist
import app.norsanor.domain.model.shopify.Product
import app.norsanor.resources.R
import app.norsanor.storelabcore.reviews.model.BatchReview

@Composable
fun RecommendedSection(
    title: String,
    products: List<Product>,
    savedProducts: List<Wishlist>,
    batchReviews: List<BatchReview>,
    openProductDetail: (String) -> Unit,
    toggleWishlist: (Boolean, Product) -> Unit,
    modifier: Modifier = Modifier
) {

    Column(modifier = modifier.padding(bottom = 16.dp)) {
        // The two padding modifiers add up, so the title gets 16dp at the start, 24dp at the top,
        // and 8dp at the end and bottom.
        Text(
            text = title, modifier = Modifier
            .padding(8.dp)
            .padding(start = 8.dp, top = 16.dp),
            color = NorsaNorTheme.colors.titleTextColour,
            style = TextStyle(fontWeight = FontWeight.Bold)
        )
        LazyRow(
            contentPadding = PaddingValues(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // When several reviews match a product, the first one in list order is used, and when
            // none match the card gets a null review.
            itemsIndexed(products) { index, p ->
                // A review matches by the first variant's SKU or by the numeric part of the product id
                val review = batchReviews.firstOrNull { it.sku == p.variants.firstOrNull()?.sku || it.sku == p.id.substringAfter("Product/") }
                // isFavourite needs an exact match between a wishlist productId and the product
                // id; an empty savedProducts list leaves every card unmarked.
                ProductItem(
                    review = review,
                    product = p,
                    isFavourite = savedProducts.any { it.productId == p.id },
                    openProductDetail = openProductDetail,
                    toggleWishlist = toggleWishlist,
                    modifier = Modifier.semantics {
                        // Tags are numbered by position from zero, so the third card gets
                        // "ProductListItem2"; the wishlist tag is formatted from a string resource
                        // with the same index.
                        testTag = "ProductListItem$index"
                        testTagsAsResourceId = false
                    },
                    testTagForWishlist = stringResource(
                        R.string.test_tags_home_page_featured_collection_product_underscore_product_count_heart_button,
                        index
                    )
                )
            }
        }
    }
}

/*
 * Shows products in a horizontally scrolling row of ProductItem cards, spaced and padded by 8dp.
 * For each product it looks up a matching review and checks whether the product is in the
 * wishlist. The callbacks for opening details and toggling the wishlist are passed to every card
 * unchanged.
 */
package app.norsanor.homepage.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp

import app.norsanor.common.views.ProductItem
import app.norsanor.domain.model.local.Wishlist
import app.norsanor.domain.model.shopify.Product
import app.norsanor.resources.R
import app.norsanor.storelabcore.reviews.model.BatchReview

/**
 * The modifier goes on each card, not on the row.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun HorizontalProductList(
    products: List<Product>,
    batchReviews: List<BatchReview>,
    savedProducts: List<Wishlist>,
    openProductDetail: (String) -> Unit,
    toggleWishlist: (Boolean, Product) -> Unit,
    modifier: Modifier = Modifier,
    testTagPrefix: String? = null,
) {
    LazyRow(
        contentPadding = PaddingValues(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A review matches on the first variant's sku or on the text after "Product/" in the id,
        // so "x/Product/42" gives "42". The first match wins, and the card gets null if none
        // match.
        itemsIndexed(products) { index, product ->
            ProductItem(
                review = batchReviews.find { it.sku == product.variants.firstOrNull()?.sku || it.sku == product.id.substringAfter("Product/") },
                product = product,
                isFavourite = savedProducts.any { it.productId == product.id },
                openProductDetail = openProductDetail,
                toggleWishlist = toggleWishlist,
                modifier = modifier.semantics {
                    // A prefix of "card" with index 2 gives the tag "card2".
                    testTag = testTagPrefix + index
                    // Keeps these tags from being exposed as view resource ids.
                    testTagsAsResourceId = false
                },
                testTagForWishlist = stringResource(R.string.test_tags_home_page_featured_collection_product_underscore_product_count_heart_button,
                    index)
            )
        }
    }
}

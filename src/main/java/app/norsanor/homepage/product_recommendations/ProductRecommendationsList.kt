/*
 * Renders one recommendations section of the homepage. ProductRecommendationsList picks the
 * composable that matches the section's products type and passes on its heading, click callback
 * and modifier. The wishlist variant ends in FeaturedCollectionContent, which shows a spinner
 * while products are null, nothing when the list is empty, and a titled horizontal product row
 * otherwise.
 */
package app.norsanor.homepage.product_recommendations

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.norsanor.common.components.CircularProgress
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.local.Wishlist
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.norsanor.homepage.ProductRecommendations
import app.norsanor.homepage.components.HorizontalProductList
import app.norsanor.resources.R

@Composable
fun ProductRecommendationsList(
    productRecommendations: ProductRecommendations,
    openProduct: (productId: String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Each listed type maps to its own composable. Any other productsType value falls to the else
    // branch and renders nothing, so such a section is silently left out.
    when (productRecommendations.productsType) {
        ProductRecommendations.ProductsType.RECOMMENDED_BY_PAST_ORDERS -> {
            ProductRecommendationsByOrder(
                productRecommendations.heading,
                openProduct,
                modifier
            )
        }

        ProductRecommendations.ProductsType.RECOMMENDED_BY_WISHLIST -> {
            ProductRecommendationsByWishlist(
                productRecommendations.heading,
                openProduct,
                modifier
            )
        }

        ProductRecommendations.ProductsType.RECENTLY_VIEWED -> {
            RecentlyViewedProducts(
                productRecommendations.heading,
                openProduct,
                modifier
            )
        }

        ProductRecommendations.ProductsType.RECOMMENDED_BY_RECENTLY_VIEWED -> {
            ProductRecommendationsByRecentlyViewed(
                productRecommendations.heading,
                openProduct,
                modifier
            )
        }

        else -> {}
    }
}

/**
 * Shared layout that turns a nullable product list into one of three states. The caller's modifier
 * applies only to the loaded column, not to the progress indicator.
 */
@Composable
fun FeaturedCollectionContent(
    heading: String?,
    products: List<Product>?,
    savedProducts: List<Wishlist>,
    openProduct: (productId: String) -> Unit,
    toggleWishlist: (saved: Boolean, product: Product) -> Unit,
    modifier: Modifier = Modifier
) {
    // A null product list means the recommendations are still loading
    if (products == null) {
        CircularProgress(modifier = Modifier.fillMaxSize())
    } else if (products.isNotEmpty()) {
        // Fixed at 400dp high with 8dp padding. An empty list skips this block entirely, so the
        // section takes up no space.
        Column(modifier = modifier
            .padding(8.dp)
            .height(400.dp)
        ) {
            // Falls back to the generic recommended-products string when the section has no
            // heading, for example when heading is null.
            Text(
                text = heading ?: stringResource(R.string.recommended_products),
                color = NorsaNorTheme.colors.titleTextColour,
                style = MaterialTheme.typography.titleLarge
            )
            // No reviews are fetched here, so an empty list is passed.
            HorizontalProductList(
                products = products,
                batchReviews = listOf(),
                savedProducts = savedProducts,
                openProductDetail = openProduct,
                toggleWishlist = toggleWishlist
            )
        }
    }
}

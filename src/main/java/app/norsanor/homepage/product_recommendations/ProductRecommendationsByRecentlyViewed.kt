/*
 * Shows products recommended from recently viewed items. The flow matches the order-based version,
 * but it loads and reads the recently-viewed list from the same view model state.
 */
package app.norsanor.homepage.product_recommendations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.norsanor.domain.model.shopify.Product
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun ProductRecommendationsByRecentlyViewed(
    heading: String?,
    openProduct: (gid: String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ProductRecommendationsViewModel = hiltViewModel()
) {
    // Collection pauses while the lifecycle is below STARTED, and the latest state is read again
    // when it resumes.
    val state by viewModel.state.collectAsStateWithLifecycle()
    LaunchedEffect(Unit) {
        viewModel.loadRecommendedProductsByRecentlyViewed()
    }
    FeaturedCollectionContent(
        heading = heading,
        products = state.recommendedProductsByRecentlyViewed,
        savedProducts = state.savedProducts,
        openProduct = openProduct,
        toggleWishlist = { saved: Boolean, product: Product ->
            viewModel.toggleWishList(saved, product)
        },
        modifier = modifier
    )
}

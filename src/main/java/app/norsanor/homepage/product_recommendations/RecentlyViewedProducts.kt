/*
 * Shows recently viewed products in the featured-collection layout by collecting the view model's
 * state with lifecycle awareness, loading once on entry, sending product taps to the caller and
 * wishlist toggles back to the view model.
 */
package app.norsanor.homepage.product_recommendations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun RecentlyViewedProducts(
    heading: String?,
    openProduct: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ProductRecommendationsViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on Unit, so the load runs once when this enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        viewModel.loadRecentlyViewedProducts()
    }

    FeaturedCollectionContent(
        heading = heading,
        products = state.recentlyViewedProducts,
        savedProducts = state.savedProducts,
        openProduct = openProduct,
        toggleWishlist = { saved, product ->
            viewModel.toggleWishList(saved, product)
        },
        modifier
    )
}

/*
 * Shows recommendations based on the wishlist. It collects the view model's state in a
 * lifecycle-aware way, starts the wishlist-based load, and passes the products, the saved items
 * and the wishlist toggle to the shared featured-collection layout.
 */
package app.norsanor.homepage.product_recommendations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun ProductRecommendationsByWishlist(
    heading: String?,
    openProduct: (productId: String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ProductRecommendationsViewModel = hiltViewModel()
) {
    val uiState = viewModel.state.collectAsStateWithLifecycle()
    // Keyed on Unit, so the load runs once each time this enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadRecommendedProductsByWishlist() }
    FeaturedCollectionContent(
        heading = heading,
        products = uiState.value.recommendedProductsByWishlist,
        savedProducts = uiState.value.savedProducts,
        openProduct = openProduct,
        toggleWishlist = { saved, product -> viewModel.toggleWishList(saved, product) },
        modifier = modifier
    )
}

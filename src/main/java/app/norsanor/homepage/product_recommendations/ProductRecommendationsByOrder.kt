/*
 * Shows products recommended from past orders. It reads the view model's state, asks the view
 * model to load the order-based recommendations, and passes that list, the saved products and a
 * wishlist toggle to FeaturedCollectionContent for drawing.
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
fun ProductRecommendationsByOrder(
    heading: String?,
    openProduct: (gid: String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ProductRecommendationsViewModel = hiltViewModel()
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Keyed on Unit, so the load starts once when this enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadRecommendedProductsByOrder()
    }
    FeaturedCollectionContent(
        heading = heading,
        products = state.recommendedProductsByOrder,
        savedProducts = state.savedProducts,
        openProduct = openProduct,
        toggleWishlist = { saved: Boolean, product: Product ->
            viewModel.toggleWishList(saved, product)
        },
        modifier = modifier
    )
}

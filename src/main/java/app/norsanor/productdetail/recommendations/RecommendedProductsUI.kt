/*
 * Shows one recommendation section on a product page: it picks a fetch by the kind of collection
 * model, then draws the section once its ViewModel's product list has items.
 */
package app.norsanor.productdetail.recommendations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norsanor.domain.model.local.Wishlist
import app.norsanor.domain.model.norsanor.ProductPage
import app.norsanor.resources.R

/**
 * The ViewModel is keyed by index, so each section on the same screen gets its own instance and
 * product state.
 */
@Composable
fun RecommendedProductsUI(
    index: Int,
    productId: String,
    savedProducts: List<Wishlist>,
    collectionModel: ProductPage.CollectionModel,
    openProductDetail: (String) -> Unit,
    model: RecommendedProductsViewModel = hiltViewModel(key = "$index"),
) {
    val products by model.products.collectAsStateWithLifecycle()
    val batchReviews by model.batchReviews.collectAsStateWithLifecycle()

    // Keyed on Unit, the fetch runs only once while this stays in composition; later changes to
    // productId or collectionModel do not fetch again, and other model subtypes fetch nothing.
    LaunchedEffect(Unit){
        if (collectionModel is ProductPage.FeaturedCollection) {
            model.fetchProductsByCollection(collectionModel.collection.id, collectionModel.numberOfProducts)
        }else if (collectionModel is ProductPage.Recommendations){
            model.fetchProductsByRecommendation(productId, collectionModel.intent)
        }
    }

    // An empty list, before loading or after a fetch with no results, hides the whole section.
    if (products.isNotEmpty()) {
        // A null heading falls back to the localized string resource.
        RecommendedSection(
            title = collectionModel.heading ?: stringResource(id = R.string.try_one_of_these_instead),
            products = products,
            savedProducts = savedProducts,
            batchReviews = batchReviews,
            openProductDetail = openProductDetail,
            toggleWishlist = model::toggleWishList
        )
    }
}

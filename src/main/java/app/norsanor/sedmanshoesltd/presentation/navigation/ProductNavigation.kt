/*
 * Registers the product page's destinations on a navigation graph; each lambda only calls the
 * NavController, so nothing here holds state. Ids, titles, page handles and SKUs travel inside the
 * routes, passed through encodeToUTF8 first, while values too large or structured for a path use
 * saved state.
 */
package app.norsanor.sedmanshoesltd.presentation.navigation

import android.content.Context
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navDeepLink

import app.norsanor.common.mapper.toProductMedia
import app.norsanor.common.navigation.NavArgs
import app.norsanor.domain.model.norsanor.ProductMedia
import app.norsanor.productdetail.BottomSheetProductDetail
import app.norsanor.productdetail.components.MediaSliderScreen
import app.norsanor.productdetail.components.ProductInfo
import app.norsanor.productdetail.page.PageScreen
import app.norsanor.productdetail.reviews.ReviewsScreen
import app.norsanor.resources.R
import app.norsanor.sedmanshoesltd.util.encodeToUTF8

/**
 * The product page and the screens it opens, all under [root]. The slider and info screens get
 * their content through the product entry's saved state, read back from the previous entry.
 */
fun NavGraphBuilder.addProductDetails(context: Context, navController: NavController, root: Screen) {
    composable(LeafScreen.ShowProduct.createRoute(root), "ProductDetail()", deepLinks = listOf(navDeepLink {
        uriPattern =
            "${context.getString(R.string.client_deeplink_scheme)}://open/product/{${NavArgs.productIdArg}}/{${NavArgs.titleArg}}"
    })) {
        // openSlider and openInfoScreen write to the current entry before calling navigate; after
        // navigate the current entry would be the new screen, so the values would land where the
        // target does not look.
        BottomSheetProductDetail(
            navigateUp = { navController.navigateUp() },
            openSlider = { medias, index ->
                navController.currentBackStackEntry?.savedStateHandle?.apply {
                    set(NavArgs.productMediaArg, toProductMedia(medias))
                    set(NavArgs.indexArg, index)
                }
                navController.navigate(LeafScreen.Slider.createRoute(root))
            },
            openProductDetail = { productId ->
                navController.navigate(LeafScreen.ShowProduct.createRoute(root, productId.encodeToUTF8()))
            },
            openInfoScreen = { title, htmlContent, url ->
                navController.currentBackStackEntry?.savedStateHandle?.apply {
                    set(NavArgs.titleArg, title)
                    set(NavArgs.htmlArg, htmlContent)
                    set(NavArgs.urlArg, url)
                }
                navController.navigate(LeafScreen.InfoScreen.createRoute(root))
            },
            openPageScreen = { title, pageHandle ->
                navController.navigate(LeafScreen.PageScreen.createRoute(root, title.encodeToUTF8(), pageHandle.encodeToUTF8()))
            },
            showProductReviews = { productId, productSKU ->
                navController.navigate(LeafScreen.ProductReview.createRoute(root, productId.encodeToUTF8(), productSKU.encodeToUTF8()))
            },
        )
    }
    composable(LeafScreen.Slider.createRoute(root), "Slider()") {
        // A missing entry or value falls back to an empty media list and index 0, so the slider
        // still opens.
        val savedState = navController.previousBackStackEntry?.savedStateHandle
        MediaSliderScreen(
            productMedia = savedState?.get<ProductMedia>(NavArgs.productMediaArg) ?: ProductMedia(emptyList()),
            initialIndex = savedState?.get<Int>(NavArgs.indexArg) ?: 0,
            navigateUp = { navController.navigateUp() },
        )
    }
    composable(LeafScreen.InfoScreen.createRoute(root), "InfoScreen()") {
        // The title falls back to empty text, while the HTML and URL stay null when absent.
        val savedState = navController.previousBackStackEntry?.savedStateHandle
        ProductInfo(
            title = savedState?.get<String>(NavArgs.titleArg).orEmpty(),
            navigateUp = { navController.navigateUp() },
            htmlContent = savedState?.get<String>(NavArgs.htmlArg),
            url = savedState?.get<String>(NavArgs.urlArg),
        )
    }
    // Gets only navigateUp; the title and page handle sit in the route built by openPageScreen.
    composable(LeafScreen.PageScreen.createRoute(root), "PageScreen()") {
        PageScreen(navigateUp = { navController.navigateUp() })
    }
    // Likewise the product id and SKU arrive in the route that showProductReviews builds.
    composable(LeafScreen.ProductReview.createRoute(root), "ProductReview()") {
        ReviewsScreen(navigateUp = { navController.navigateUp() })
    }
}

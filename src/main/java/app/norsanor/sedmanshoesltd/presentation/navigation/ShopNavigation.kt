package app.norsanor.sedmanshoesltd.presentation.navigation

import android.content.Context
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import app.norsanor.common.navigation.NavArgs
import app.norsanor.domain.model.norsanor.CollectionItem
import app.norsanor.resources.R
import app.norsanor.sedmanshoesltd.presentation.collection.CollectionScreen
import app.norsanor.sedmanshoesltd.presentation.collection.filters.FilterScreen
import app.norsanor.sedmanshoesltd.util.encodeToUTF8
import app.norsanor.shop.SubCollectionsScreen

/**
 * A collection's product grid (also reached by the `<scheme>://open/collection/{id}/{name}` link
 * that a push opens), and the filter screen that it and a search in the same tab open.
 */
fun NavGraphBuilder.addShowCollections(context: Context, navController: NavController, root: Screen) {
    composable(
        LeafScreen.ShowCollection.createRoute(root), "ShowCollection()",
        arguments = listOf(
            navArgument(NavArgs.collectionIdArg) { type = NavType.StringType },
            navArgument(NavArgs.collectionNameArg) { type = NavType.StringType },
        ),
        deepLinks = listOf(navDeepLink {
            uriPattern =
                "${context.getString(R.string.client_deeplink_scheme)}://open/collection/{collectionId}/{collectionName}"
        })
    ) { navBackStackEntry ->
        val collectionId = navBackStackEntry.arguments?.getString(NavArgs.collectionIdArg)
        CollectionScreen(
            navigateUp = { navController.navigateUp() },
            openProduct = { productId ->
                navController.navigate(LeafScreen.ShowProduct.createRoute(root, productId.encodeToUTF8()))
            },
            filterClick = {
                navController.navigate(LeafScreen.Filter.createRoute(root, collectionId?.encodeToUTF8(), null))
            },
            collectionName = navBackStackEntry.arguments?.getString(NavArgs.collectionNameArg),
        )
    }
    composable(
        LeafScreen.Filter.createRoute(root), "Filter()",
        arguments = listOf(
            navArgument(NavArgs.collectionIdArg) { type = NavType.StringType; nullable = true; defaultValue = null },
            navArgument(NavArgs.searchArg) { type = NavType.StringType; nullable = true; defaultValue = null },
        )
    ) {
        FilterScreen(navigateUp = { navController.navigateUp() })
    }
}

/**
 * The sub-collections of the shop item that the previous entry put under "subShop".
 */
fun NavGraphBuilder.addSubShop(navController: NavController, root: Screen) {
    composable(LeafScreen.SubCollections.createRoute(root), "SubCollections()") {
        val item = remember {
            navController.previousBackStackEntry?.savedStateHandle?.get<CollectionItem>(NavArgs.subShopArg)
        }
        SubCollectionsScreen(
            item = item,
            navigateUp = { navController.navigateUp() },
            openCollection = { collectionId, collectionName ->
                navController.navigate(
                    LeafScreen.ShowCollection.createRoute(root, collectionId.encodeToUTF8(), collectionName.encodeToUTF8())
                )
            }
        )
    }
}

/**
 * A search's results as a product grid, titled by the query; its filter screen is the one
 * addShowCollections registers in the same tab.
 */
fun NavGraphBuilder.addSearch(navController: NavController, root: Screen) {
    composable(
        LeafScreen.Search.createRoute(root), "Search()",
        arguments = listOf(navArgument(NavArgs.searchArg) { type = NavType.StringType })
    ) { navBackStackEntry ->
        val searchQuery = navBackStackEntry.arguments?.getString(NavArgs.searchArg)
        CollectionScreen(
            navigateUp = { navController.navigateUp() },
            openProduct = { productId ->
                navController.navigate(LeafScreen.ShowProduct.createRoute(root, productId.encodeToUTF8()))
            },
            filterClick = {
                navController.navigate(LeafScreen.Filter.createRoute(root, null, searchQuery?.encodeToUTF8()))
            },
            collectionName = searchQuery,
        )
    }
}

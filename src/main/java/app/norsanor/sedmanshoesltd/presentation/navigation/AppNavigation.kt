/*
 * Builds the app's navigation graph: a NavHost starting at the Home section, holding one nested
 * graph per top-level section (Home, Shop, Cart, Wishlist, Account). Shared destinations such as
 * product details and collections are registered again inside each section that can open them,
 * each time with that section's Screen as root, so the routes they navigate to are built under the
 * section in use. Screens get callbacks that call navController.navigate with routes from
 * LeafScreen.createRoute, and string arguments pass through encodeToUTF8 first. Forward moves
 * inside one nested graph fade and slide from Start, moves between graphs only fade, and pops fade
 * and slide toward End.
 */
package app.norsanor.sedmanshoesltd.presentation.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.navigation
import androidx.navigation.navDeepLink
import app.norsanor.cart.CartScreen
import app.norsanor.domain.model.norsanor.homepage.Homepage
import app.norsanor.homepage.HomepageScreen
import app.norsanor.resources.R
import app.norsanor.sedmanshoesltd.presentation.account.Account
import app.norsanor.sedmanshoesltd.presentation.wishlist.WishlistScreen
import app.norsanor.sedmanshoesltd.util.encodeToUTF8
import app.norsanor.shop.ShopScreen

@Composable
fun AppNavigation(
    context: Context,
    homepage: Homepage,
    navController: NavHostController,
    modifier: Modifier = Modifier
) {
    // Forward transitions take initialState and targetState so they can tell whether the move
    // stays inside one nested graph. Pop transitions take no entries and always slide toward End;
    // popExitTransition uses the no-argument defaultNorsaNorExitTransition overload, not the
    // two-argument one used for exitTransition.
    NavHost(navController, startDestination = Screen.Home.route, modifier = modifier, enterTransition = { defaultNorsaNorEnterTransition(initialState, targetState) }, exitTransition = { defaultNorsaNorExitTransition(initialState, targetState) }, popEnterTransition = { defaultNorsaNorPopEnterTransition() }, popExitTransition = { defaultNorsaNorExitTransition() }) {
        // startDestination is Screen.Home.route, so the Home graph registered here, whose route is
        // that same value, must stay in the host.
        addHomeTopLevel(context, homepage, navController)
        addShopTopLevel(context, navController)
        addCartTopLevel(context, navController)
        addWishlistTopLevel(context, navController)
        addAccountTopLevel(context, navController)
    }
}

private fun NavGraphBuilder.addHomeTopLevel(
    context: Context,
    homepage: Homepage,
    navController: NavController
) {
    // The nested graph's route is the section route that the host starts on, and its start
    // destination is the Home leaf built under the same root, so opening the section lands on the
    // Home screen.
    navigation(
        startDestination = LeafScreen.Home.createRoute(Screen.Home),
        route = Screen.Home.route
    ) {
        addHome(context, homepage, navController, Screen.Home)
        // Collections, product details, articles and the article list are registered under
        // Screen.Home, so screens opened from Home are reached through Home-rooted routes.
        addShowCollections(context, navController, Screen.Home)
        addProductDetails(context, navController, Screen.Home)
        addArticle(navController, Screen.Home)
        addArticles(navController, Screen.Home)
    }
}

private fun NavGraphBuilder.addShopTopLevel(context: Context, navController: NavController) {
    // Shop section: the Shop leaf is the entry point, with sub-shop, search, collections and
    // product details as its children.
    navigation(
        startDestination = LeafScreen.Shop.createRoute(Screen.Shop),
        route = Screen.Shop.route
    ) {
        addShop(navController, Screen.Shop)
        addSubShop(navController, Screen.Shop)
        addSearch(navController, Screen.Shop)
        addShowCollections(context, navController, Screen.Shop)
        addProductDetails(context, navController, Screen.Shop)
    }
}

private fun NavGraphBuilder.addCartTopLevel(context: Context, navController: NavController) {
    // Cart section: the cart is the entry point, and checkout and product details are reachable
    // from it.
    navigation(
        startDestination = LeafScreen.Cart.createRoute(Screen.Cart),
        route = Screen.Cart.route
    ) {
        addCart(context, navController, Screen.Cart)
        addCheckout(navController, Screen.Cart)
        addProductDetails(context, navController, Screen.Cart)
    }
}

private fun NavGraphBuilder.addWishlistTopLevel(
    context: Context,
    navController: NavController
) {
    // Wishlist section: the wishlist leaf plus product details opened from it.
    navigation(
        startDestination = LeafScreen.Wishlist.createRoute(Screen.Wishlist),
        route = Screen.Wishlist.route
    ) {
        addWishlist(navController, Screen.Wishlist)
        addProductDetails(context, navController, Screen.Wishlist)
    }
}

private fun NavGraphBuilder.addAccountTopLevel(
    context: Context,
    navController: NavController
) {
    // Account section: the account screen is the start, and sign-in, settings, orders,
    // notifications, details, rewards, country and language, collections and products all hang
    // under the Account root.
    navigation(
        startDestination = LeafScreen.Account.createRoute(Screen.Account),
        route = Screen.Account.route
    ) {
        addAccount(navController, Screen.Account)
        addSignIn(navController, Screen.Account)
        addSignUp(navController, Screen.Account)
        addSettings(navController, Screen.Account)
        addOrders(navController, Screen.Account)
        addNotifications(navController, Screen.Account)
        addUserDetails(navController, Screen.Account)
        addShowCollections(context, navController, Screen.Account)
        addProductDetails(context, navController, Screen.Account)
        addRewards(navController, Screen.Account)
        addCountryAndLanguage(navController, Screen.Account)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
fun NavGraphBuilder.addHome(
    context: Context,
    homepage: Homepage,
    navController: NavController,
    root: Screen
) {
    // The deep link URI is built at graph-build time from the scheme in the string resource plus
    // "://open/home", so the resource value decides which external links reach this screen.
    composable(LeafScreen.Home.createRoute(root), "Home()", deepLinks = listOf(navDeepLink {
        uriPattern =
            "${context.getString(R.string.client_deeplink_scheme)}://open/home"
    })) { navBackStackEntry ->
        HomepageScreen(
            homepage,
            openCollection = { item ->
                navController.navigate(
                    LeafScreen.ShowCollection.createRoute(
                        root, item.collectionId.encodeToUTF8(), item.collectionName.encodeToUTF8()
                    )
                )
            },
            openProduct = { productId ->
                navController.navigate(LeafScreen.ShowProduct.createRoute(root, productId.encodeToUTF8()))
            },
            openArticle = { articleId ->
                navController.navigate(LeafScreen.ArticleDetailsScreen.createRoute(root, articleId.encodeToUTF8()))
            },
            seeAllArticles = { blogTitle ->
                navController.navigate(LeafScreen.ArticlesScreen.createRoute(root, blogTitle.encodeToUTF8()))
            }
        )
    }
}

/**
 * Unlike addHome and addCart, this destination has no deep link.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun NavGraphBuilder.addShop(navController: NavController, root: Screen) {
    composable(LeafScreen.Shop.createRoute(root), "Shop()") { navBackStackEntry ->
        ShopScreen(openSubCollectionScreen = { item ->
            navController.currentBackStackEntry?.savedStateHandle?.set("subShop", item)
            navController.navigate(LeafScreen.SubCollections.createRoute(root))
        }, openCollection = { collectionId, collectionName ->
            navController.navigate(
                LeafScreen.ShowCollection.createRoute(
                    root, collectionId.encodeToUTF8(), collectionName.encodeToUTF8()
                )
            )
        }, onSearchClicked = { queryText ->
            navController.navigate(LeafScreen.Search.createRoute(root, queryText.encodeToUTF8()))
        })
    }
}

@OptIn(ExperimentalMaterial3Api::class)
fun NavGraphBuilder.addCart(context: Context, navController: NavController, root: Screen) {
    // Cart is reachable externally via the resource scheme plus "://open/cart".
    composable(LeafScreen.Cart.createRoute(root), "Cart()", deepLinks = listOf(navDeepLink {
        uriPattern =
            "${context.getString(R.string.client_deeplink_scheme)}://open/cart"
    })) {
        // Checkout is opened with no arguments, and a product is opened by its encoded id under
        // the Cart root.
        CartScreen(onCheckOut = {
            navController.navigate(LeafScreen.Checkout.createRoute(root))
        }, openProduct = { productId ->
            navController.navigate(LeafScreen.ShowProduct.createRoute(root, productId.encodeToUTF8()))
        })
    }
}

@OptIn(ExperimentalMaterial3Api::class)
private fun NavGraphBuilder.addWishlist(navController: NavController, root: Screen) {
    composable(LeafScreen.Wishlist.createRoute(root), "Wishlist()") {
        WishlistScreen(openProduct = { productId ->
            navController.navigate(LeafScreen.ShowProduct.createRoute(root, productId.encodeToUTF8()))
        })
    }
}

@OptIn(ExperimentalMaterial3Api::class)
private fun NavGraphBuilder.addAccount(navController: NavController, root: Screen) {
    composable(LeafScreen.Account.createRoute(root), "Account()") {
        // Each of the six callbacks navigates to a leaf under root with no arguments.
        Account(onSignInClick = {
            navController.navigate(LeafScreen.SignIn.createRoute(root))
        }, onSettingsClick = {
            navController.navigate(LeafScreen.Settings.createRoute(root))
        }, onMyOrdersClick = {
            navController.navigate(LeafScreen.Orders.createRoute(root))
        }, onMyDetailsClick = {
            navController.navigate(LeafScreen.UserDetails.createRoute(root))
        }, onNotificationsClick = {
            navController.navigate(LeafScreen.Notifications.createRoute(root))
        }, onMyRewardsClick = {
            navController.navigate(LeafScreen.Rewards.createRoute(root))
        })
    }
}

/**
 * Compares the ids of the nearest enclosing NavGraph of the two entries. For example, Home leaf to
 * ShowProduct inside the Home graph gives the same id, so it fades plus slides in from Start;
 * moving from the Home graph to the Cart graph gives different ids, so it only fades.
 */
fun AnimatedContentTransitionScope<*>.defaultNorsaNorEnterTransition(
    initial: NavBackStackEntry,
    target: NavBackStackEntry
): EnterTransition {
    val initialNavGraph = initial.destination.getHostNavGraph()
    val targetNavGraph = target.destination.getHostNavGraph()
    // If we're crossing nav graphs (bottom navigation graphs), we crossfade
    if (initialNavGraph.id != targetNavGraph.id) {
        return fadeIn()
    }
    // Otherwise we're in the same nav graph, we can imply a direction
    return fadeIn() + slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start)
}

/**
 * Mirrors defaultNorsaNorEnterTransition for the outgoing screen, so both sides of a move use the
 * same rule: fade alone across graphs, fade plus Start slide within one.
 */
fun AnimatedContentTransitionScope<*>.defaultNorsaNorExitTransition(
    initial: NavBackStackEntry,
    target: NavBackStackEntry
): ExitTransition {
    val initialNavGraph = initial.destination.getHostNavGraph()
    val targetNavGraph = target.destination.getHostNavGraph()
    // If we're crossing nav graphs (bottom navigation graphs), we crossfade
    if (initialNavGraph.id != targetNavGraph.id) {
        return fadeOut()
    }
    // Otherwise we're in the same nav graph, we can imply a direction
    return fadeOut() + slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start)
}

// extension function to get the parent nav graph
private fun NavDestination.getHostNavGraph(): NavGraph {
    // hierarchy starts at the destination itself and walks up its parents, so for a leaf this
    // returns its section graph rather than the host's root graph, which is what lets the
    // transitions tell sections apart. first throws if nothing in the chain is a NavGraph.
    return hierarchy.first { it is NavGraph } as NavGraph
}

/**
 * Used for every pop regardless of graph: the revealed screen slides in toward End, the reverse of
 * the forward Start slide.
 */
fun AnimatedContentTransitionScope<*>.defaultNorsaNorPopEnterTransition(): EnterTransition {
    return fadeIn() + slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End)
}

/**
 * The no-argument overload, used as popExitTransition, slides the leaving screen out toward End.
 */
fun AnimatedContentTransitionScope<*>.defaultNorsaNorExitTransition(): ExitTransition {
    return fadeOut() + slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End)
}

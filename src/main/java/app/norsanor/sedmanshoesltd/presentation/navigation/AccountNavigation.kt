/*
 * Registers the account and settings destinations on a navigation graph, each under a route built
 * from a LeafScreen entry combined with the given root Screen, so the same screens can be attached
 * beneath different roots. Each destination renders its screen and passes it lambdas over the
 * shared NavController. navigateUp pops back, and navigate moves to another leaf route built with
 * the same root. A forward link only resolves when its target was also added to this graph with
 * that root.
 */
package app.norsanor.sedmanshoesltd.presentation.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder

import app.norsanor.sedmanshoesltd.presentation.account.details.UserDetailsScreen
import app.norsanor.sedmanshoesltd.presentation.account.notifications.NotificationsScreen
import app.norsanor.sedmanshoesltd.presentation.account.orders.OrdersScreen
import app.norsanor.sedmanshoesltd.presentation.account.rewards.RewardsScreen
import app.norsanor.sedmanshoesltd.presentation.account.signin.SignInScreen
import app.norsanor.sedmanshoesltd.presentation.account.signup.SignUpScreen
import app.norsanor.sedmanshoesltd.presentation.settings.SettingsScreen
import app.norsanor.sedmanshoesltd.presentation.settings.country.language.currency.CountryAndLanguageScreen
import app.norsanor.sedmanshoesltd.util.encodeToUTF8

/**
 * Sign-in can open sign-up under the same root, so addSignUp must be registered alongside it with
 * that root.
 */
fun NavGraphBuilder.addSignIn(navController: NavController, root: Screen) {
    composable(
        route = LeafScreen.SignIn.createRoute(root = root),
        "SingIn()",
    ) {
        // Both callbacks capture navController and root, so they act on the back stack that hosts
        // this entry.
        SignInScreen(
            navigateUp = { navController.navigateUp() },
            openSignUp = { navController.navigate(LeafScreen.SignUp.createRoute(root)) },
        )
    }
}

fun NavGraphBuilder.addSignUp(navController: NavController, root: Screen) {
    composable(
        route = LeafScreen.SignUp.createRoute(root = root),
        "SingUp()",
    ) {
        SignUpScreen(
            navigateUp = { navController.navigateUp() },
        )
    }
}

/**
 * Settings links forward to the country, language and currency destination, which
 * addCountryAndLanguage must register with the same root.
 */
fun NavGraphBuilder.addSettings(navController: NavController, root: Screen) {
    composable(
        route = LeafScreen.Settings.createRoute(root = root),
        "Settings()",
    ) {
        SettingsScreen(
            navigateUp = { navController.navigateUp() },
            onCountryAndLanguageClicked = {
                navController.navigate(
                    LeafScreen.CountryLanguageCurrencyScreen.createRoute(root)
                )
            },
        )
    }
}

fun NavGraphBuilder.addOrders(navController: NavController, root: Screen) {
    composable(
        route = LeafScreen.Orders.createRoute(root = root),
        "Orders()",
    ) {
        OrdersScreen(
            navigateUp = { navController.navigateUp() }
        )
    }
}

fun NavGraphBuilder.addNotifications(navController: NavController, root: Screen) {
    composable(
        route = LeafScreen.Notifications.createRoute(root = root),
        "Notifications()",
    ) {
        // Notifications can open a collection or a product under the current root rather than
        // switching to another root.
        NotificationsScreen(
            navigateUp = { navController.navigateUp() },
            showCollection = { collectionId, title ->
                navController.navigate(
                    LeafScreen.ShowCollection.createRoute(
                        root = root,
                        collectionId = collectionId.encodeToUTF8(),
                        collectionName = title.encodeToUTF8(),
                    )
                )
            },
            showProduct = { productId ->
                navController.navigate(
                    LeafScreen.ShowProduct.createRoute(
                        root = root,
                        productId = productId.encodeToUTF8()
                    )
                )
            },
        )
    }
}

/**
 * A leaf destination whose only action is going back, and it starts no further navigation.
 */
fun NavGraphBuilder.addUserDetails(navController: NavController, root: Screen) {
    composable(
        route = LeafScreen.UserDetails.createRoute(root = root),
        "User Details()",
    ) {
        UserDetailsScreen(navigateUp = { navController.navigateUp() })
    }
}

/**
 * Like user details, it is reachable only by a route built with this root and offers just a back
 * action.
 */
fun NavGraphBuilder.addRewards(navController: NavController, root: Screen) {
    composable(
        route = LeafScreen.Rewards.createRoute(root = root),
        "Rewards()",
    ) {
        RewardsScreen(navigateUp = { navController.navigateUp() })
    }
}

/**
 * This is the target that the settings screen's country and language callback navigates to.
 */
fun NavGraphBuilder.addCountryAndLanguage(navController: NavController, root: Screen) {
    composable(
        route = LeafScreen.CountryLanguageCurrencyScreen.createRoute(root = root),
        "CountryAndLanguage()",
    ) {
        CountryAndLanguageScreen(
            navigateUp = { navController.navigateUp() },
        )
    }
}

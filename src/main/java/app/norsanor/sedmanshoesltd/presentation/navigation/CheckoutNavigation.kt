/*
 * Registers the checkout flow's destinations on a navigation graph, building each route from the
 * given root screen. The Checkout destination creates a CheckOutViewModel in its own back stack
 * entry. The shipping, saved-address, address-form, pickup, delivery, order-confirmation and
 * rewards destinations look up the entry with route "cart/checkout" and request their view model
 * from it, so they share state with the checkout screen and with each other. That lookup requires
 * the checkout entry to still be on the back stack, since getBackStackEntry throws when no
 * matching entry exists. Sign-in and sign-up destinations are added at the end.
 */
package app.norsanor.sedmanshoesltd.presentation.navigation

import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import app.norsanor.checkout.CheckOutScreen
import app.norsanor.checkout.CheckOutViewModel
import app.norsanor.checkout.common.AddressForm
import app.norsanor.checkout.common.SavedAddressScreen
import app.norsanor.checkout.delivery.DeliveryScreen
import app.norsanor.checkout.order.OrderConfirmationScreen
import app.norsanor.checkout.pickup.PickupScreen
import app.norsanor.checkout.shipping.ShippingScreen
import app.norsanor.sedmanshoesltd.presentation.account.rewards.RewardsScreen
import app.norsanor.sedmanshoesltd.presentation.account.rewards.RewardsViewModel

fun NavGraphBuilder.addCheckout(navController: NavController,root: Screen){
    composable(
        route = LeafScreen.Checkout.createRoute(root), "Checkout()"
    ) {
        // With no owner passed, the view model is scoped to this checkout entry, which is the same
        // instance the child destinations below obtain through "cart/checkout".
        val checkOutViewModel = hiltViewModel<CheckOutViewModel>()
        // Back from checkout pops the stack, while the other callbacks push sibling destinations
        // whose routes come from the same root.
        CheckOutScreen(navController::popBackStack, navigateToShipping = {
            navController.navigate(LeafScreen.ShippingAddress.createRoute(root))
        }, navigateToSignIn = {
            navController.navigate(LeafScreen.SignIn.createRoute(root))
        }, navigateToPickUp = {
            navController.navigate(LeafScreen.PickUpScreen.createRoute(root))
        }, navigateToDelivery = {
            navController.navigate(LeafScreen.DeliveryScreen.createRoute(root))
        }, navigateToOrderConfirm = {
            navController.navigate(LeafScreen.OrderConfirmScreen.createRoute(root))
        },
            onMyRewardsClick = {
                navController.navigate(LeafScreen.Rewards.createRoute(root))
            },
            viewModel = checkOutViewModel
        )
    }

    composable(route = LeafScreen.ShippingAddress.createRoute(root), "Shipping()"
    ) {entry->
        // Share the view model scoped to the checkout back stack entry
        val parentEntry = remember(entry) {
            // Keyed on entry, the lookup runs again only when this destination's entry changes,
            // not on every recomposition.
            navController.getBackStackEntry("cart/checkout")
        }
        val viewModel = hiltViewModel<CheckOutViewModel>(parentEntry)
        ShippingScreen(viewModel,navigateUp = navController::navigateUp, navigateToSavedAddresses = {
            navController.navigate(LeafScreen.SavedAddresses.createRoute(root))
        })
    }

    // Reached from both Shipping and Delivery, and either way it receives the same view model
    // instance held by the checkout entry.
    composable(
        route = LeafScreen.SavedAddresses.createRoute(root), "SavedAddresses()",
    ) {entry->
        val parentEntry = remember(entry) {
            navController.getBackStackEntry("cart/checkout")
        }
        val viewModel = hiltViewModel<CheckOutViewModel>(parentEntry)

        SavedAddressScreen(
            navigateUp = navController::navigateUp,
            navigateToAddressForm = {
                navController.navigate(LeafScreen.AddressForm.createRoute(root))
            },
            viewModel = viewModel
        )
    }
    composable(
        route = LeafScreen.AddressForm.createRoute(root), "AddressForm()",
    ) { entry->
        val parentEntry = remember(entry) {
            // As in the other child destinations, the form edits the shared checkout view model
            // rather than a copy of its own.
            navController.getBackStackEntry("cart/checkout")
        }
        val viewModel = hiltViewModel<CheckOutViewModel>(parentEntry)
        AddressForm(viewModel,navController::navigateUp)
    }

    composable(
        route = LeafScreen.PickUpScreen.createRoute(root), "PickUp()",
        ) {
            entry->
        val parentEntry = remember(entry) {
            navController.getBackStackEntry("cart/checkout")
        }
        val viewModel = hiltViewModel<CheckOutViewModel>(parentEntry)
        PickupScreen(
            viewModel,navigateUp = navController::navigateUp
        )
    }

    composable(
        route = LeafScreen.DeliveryScreen.createRoute(root), "Delivery()",
        ) {entry->
        val parentEntry = remember(entry) {
            navController.getBackStackEntry("cart/checkout")
        }
        // Delivery can also open SavedAddresses, which pushes that screen on top of Delivery with
        // the same shared view model.
        val viewModel = hiltViewModel<CheckOutViewModel>(parentEntry)
        DeliveryScreen(
            viewModel,
            navigateUp = navController::navigateUp,
            navigateToSavedAddresses = {
                navController.navigate(LeafScreen.SavedAddresses.createRoute(root))
            }
        )
    }

    composable(
        route = LeafScreen.OrderConfirmScreen.createRoute(root), "OrderConfirm()",
    ) {entry->
        val parentEntry = remember(entry) {
            navController.getBackStackEntry("cart/checkout")
        }
        val viewModel = hiltViewModel<CheckOutViewModel>(parentEntry)
        OrderConfirmationScreen(
            viewModel,
            navigateToHome = {
                navController.navigate(Screen.Home.route){
                    // popUpTo without inclusive removes every entry above the existing Home entry,
                    // so the checkout screens are dropped from the back stack before the new Home
                    // is pushed.
                    popUpTo(Screen.Home.route)
                }
            }
        )
    }

    composable(
        route = LeafScreen.Rewards.createRoute(root), "Rewards()",
    ) {entry->
        val parentEntry = remember(entry) {
            navController.getBackStackEntry("cart/checkout")
        }
        // The rewards view model is also held by the checkout entry, so the same instance is
        // reused each time Rewards opens during one checkout.
        val viewModel = hiltViewModel<RewardsViewModel>(parentEntry)
        RewardsScreen(navController::navigateUp,viewModel)
    }

    // Sign-in and sign-up are registered with the same navController and root as the checkout
    // destinations.
    addSignIn(navController,root)
    addSignUp(navController,root)
}

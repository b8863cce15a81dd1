/*
 * Registers navigation-compose screens and dialogs that can carry an optional debug label, and
 * reads that label back from a back stack entry. The label is stored as an extra route argument
 * whose default value is the label, so it never appears in the route string or a deep link. Both
 * builders hand every other parameter to the library unchanged, and debugLabel returns a fallback
 * for routes registered without a label.
 */
package app.norsanor.sedmanshoesltd.presentation.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import androidx.navigation.compose.composable as navComposable
import androidx.navigation.compose.dialog as navDialog

/**
 * Key shared by both builders and the reader, so a change here applies to all three.
 */
private const val DEBUG_LABEL_ARG = "screen_name"

/**
 * The pop transitions default to the enter and exit transitions, so a route that sets only
 * enterTransition also uses it when returned to by a pop.
 */
fun NavGraphBuilder.composable(
    route: String,
    debugLabel: String? = null,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    enterTransition: (
        (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition)?
    ) = null,
    exitTransition: (
        (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition)?
    ) = null,
    popEnterTransition: (
        (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition)?
    ) = enterTransition,
    popExitTransition: (
        (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition)?
    ) = exitTransition,
    content: @Composable (AnimatedVisibilityScope.(NavBackStackEntry) -> Unit)
) {
    navComposable(
        route = route,
        arguments = if (debugLabel != null) {
            // The label argument is appended to a new list, after any caller arguments.
            arguments +
                navArgument(DEBUG_LABEL_ARG) {
                    // With only a default value set, the library fills this value into the entry's
                    // arguments bundle without it being part of the route.
                    defaultValue = debugLabel
                }
        } else {
            arguments
        },
        deepLinks = deepLinks,
        enterTransition = enterTransition,
        exitTransition = exitTransition,
        popEnterTransition = popEnterTransition,
        popExitTransition = popExitTransition,
        content = content
    )
}

/**
 * Same labelling scheme as composable above, but for dialog destinations, which take
 * DialogProperties instead of transitions.
 */
fun NavGraphBuilder.dialog(
    route: String,
    debugLabel: String? = null,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    dialogProperties: DialogProperties = DialogProperties(),
    content: @Composable (NavBackStackEntry) -> Unit
) {
    navDialog(
        route = route,
        arguments = if (debugLabel != null) {
            arguments +
                navArgument(DEBUG_LABEL_ARG) {
                    defaultValue = debugLabel
                }
        } else {
            arguments
        },
        deepLinks = deepLinks,
        dialogProperties = dialogProperties,
        content = content
    )
}

/**
 * Falls back to "Composable" when the entry has no arguments bundle or its route was registered
 * with a null debugLabel.
 */
val NavBackStackEntry.debugLabel: String
    get() =
        arguments?.getString(DEBUG_LABEL_ARG) ?: "Composable"

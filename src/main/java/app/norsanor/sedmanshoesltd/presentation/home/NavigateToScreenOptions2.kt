package app.norsanor.sedmanshoesltd.presentation.home

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

import app.norsanor.sedmanshoesltd.presentation.navigation.Screen

/**
 * Options for switching top-level screens: the back stack holds only the start destination and the
 * selected screen.
 */
internal class NavigateToScreenOptions2(
    private val selected: Screen,
    private val navController: NavHostController
): ((NavOptionsBuilder) -> Unit) {
    override fun invoke(options: NavOptionsBuilder) {
        // Reselecting the current screen reuses its entry instead of stacking a copy.
        options.launchSingleTop = true
        // The cart is always shown fresh instead of restoring its saved state
        if (selected.route != Screen.Cart.route) {
            options.restoreState = true
        }
        // Popping to the start destination stops the stack from growing with each switch.
        options.popUpTo(navController.graph.findStartDestination().id, PopUpToSaveState2)
    }
}

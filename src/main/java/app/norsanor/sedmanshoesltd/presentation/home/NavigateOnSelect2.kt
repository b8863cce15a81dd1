package app.norsanor.sedmanshoesltd.presentation.home

import androidx.navigation.NavHostController

import app.norsanor.sedmanshoesltd.presentation.navigation.Screen

/**
 * Navigates to the chosen screen using the top-level options; selecting the current screen adds no
 * entry.
 */
internal class NavigateOnSelect2(
    private val navController: NavHostController
): ((Screen) -> Unit) {
    override fun invoke(selected: Screen) {
        val r = selected.route
        navController.navigate(r, NavigateToScreenOptions2(selected, navController))
    }
}

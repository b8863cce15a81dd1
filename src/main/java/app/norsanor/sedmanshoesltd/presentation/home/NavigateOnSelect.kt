/*
 * Navigation callback that opens the selected screen's route on the controller, using the options
 * that NavigateToScreenOptions builds for that screen.
 */
package app.norsanor.sedmanshoesltd.presentation.home

import androidx.navigation.NavHostController

import app.norsanor.sedmanshoesltd.presentation.navigation.Screen

internal class NavigateOnSelect(
    private val navController: NavHostController
): ((Screen) -> Unit) {
    override fun invoke(selected: Screen) {
        navController.navigate(selected.route, NavigateToScreenOptions(selected, navController))
    }
}

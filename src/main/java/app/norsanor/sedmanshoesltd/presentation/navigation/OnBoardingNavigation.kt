/*
 * Builds the onboarding navigation host with a welcome route and a camera route, which share one
 * WelcomeViewModel. The welcome route can also be opened by either of two deep link URI shapes
 * that carry a client id. A non-empty client id from a deep link or the route's query is passed to
 * the view model once for each distinct value. The camera route returns to the welcome route by
 * popping itself off the back stack.
 */
package app.norsanor.sedmanshoesltd.presentation.navigation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navDeepLink
import app.norsanor.resources.R
import app.norsanor.sedmanshoesltd.presentation.navigation.OnBoardingDestinations.CAMERA_ROUTE
import app.norsanor.sedmanshoesltd.presentation.navigation.OnBoardingDestinations.SCAN_ROUTE
import app.norsanor.sedmanshoesltd.presentation.welcome.WelcomeScreen
import app.norsanor.sedmanshoesltd.presentation.welcome.WelcomeViewModel
import app.norsanor.sedmanshoesltd.presentation.welcome.qr_scan.QrScanScreen

@Composable
fun OnBoardingNavGraph(
    context: Context,
    startDestination: String = SCAN_ROUTE,
    navController: NavHostController = rememberNavController(),
    viewModel: WelcomeViewModel = hiltViewModel()
) {

    NavHost(navController = navController, startDestination = startDestination) {

        // Both URI patterns place their value in the same clientId argument that the route
        // declares, so the body reads one key whichever way the screen was opened.
        composable(
            SCAN_ROUTE,
            deepLinks = listOf(
                navDeepLink { uriPattern = "${context.getString(R.string.client_deeplink_scheme)}://open?content_type=store&item_id={clientId}" },
                navDeepLink { uriPattern = "${context.getString(R.string.client_deeplink_scheme)}://open?store={clientId}" }
            ),
        ) { entry ->

            entry.arguments?.getString("clientId")?.let {
                // An empty id, as in "store=", is ignored, so nothing is saved.
                if (it.isNotEmpty()) {
                    // Keyed on the id, so recomposition does not run the save again, and a new id
                    // starts a new save.
                    LaunchedEffect(it) { viewModel.saveClientIdAndLaunchStore(it) }
                }
            }
            WelcomeScreen(viewModel, navigateToCamera = { navController.navigate(CAMERA_ROUTE) })
        }

        composable(CAMERA_ROUTE) {
            // The callback pops the camera entry and returns to the welcome screen, which holds
            // the same view model instance.
            QrScanScreen(viewModel) { navController.popBackStack() }
        }
    }
}

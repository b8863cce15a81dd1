/*
 * Navigation destinations as a closed set; each object supplies its route string.
 */
package app.norsanor.sedmanshoesltd.presentation.navigation

sealed class Screen(val route: String) {
    data object Home : Screen("home")
    data object Shop : Screen("shop")
    data object Cart : Screen("cart")
    data object Wishlist : Screen("wishlist")
    data object Account : Screen("account")
}

/*
 * Chooses between in-app checkout and opening the cart's checkout URL through the web launcher.
 */
package app.norsanor.cart

enum class CheckOutState {
    NATIVE,
    WEB
}

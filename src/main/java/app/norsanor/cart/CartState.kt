/*
 * Holds the cart screen's state as an immutable value; by default no cart is loaded and checkout
 * runs natively.
 */
package app.norsanor.cart

import app.norsanor.domain.UiMessage
import app.norsanor.domain.model.shopify.Cart

data class CartState(
    val revealedCardIdsList: List<String> = emptyList(),
    val cart: Cart? = null,
    val isLoading: Boolean = false,
    val message: UiMessage? = null,
    val checkOutState: CheckOutState = CheckOutState.NATIVE
)

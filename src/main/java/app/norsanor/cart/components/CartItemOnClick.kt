/*
 * Function object that forwards each invocation to the wrapped click callback.
 */
package app.norsanor.cart.components

internal class CartItemOnClick(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}

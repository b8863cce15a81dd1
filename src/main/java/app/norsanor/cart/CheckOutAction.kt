/*
 * Wraps the checkout click as a function object that picks the checkout route from the cart state
 * each time it is invoked.
 */
package app.norsanor.cart

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.State
import app.norsanor.common.utils.intentForUrl

class CheckOutAction(
    private val onCheckOut: () -> Unit,
    private val state: State<CartState>,
    private val customTabsLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : () -> Unit {

    override fun invoke() {
        // The state is read at click time rather than at construction, so the mode current when
        // tapped decides the route.
        when (state.value.checkOutState) {
            CheckOutState.NATIVE -> onCheckOut()
            // In WEB mode, a null cart or null checkout URL makes the click do nothing.
            CheckOutState.WEB -> state.value.cart?.checkoutUrl?.let {
                customTabsLauncher.launch(it.intentForUrl())
            }
            else -> {}
        }
    }
}

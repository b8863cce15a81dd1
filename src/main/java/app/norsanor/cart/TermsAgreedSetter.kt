/*
 * Function object that stores the given agreement flag in a shared MutableState, so Compose
 * readers of it recompose.
 */
package app.norsanor.cart

import androidx.compose.runtime.MutableState

class TermsAgreedSetter(private val isTermsAgreed: MutableState<Boolean>) : (Boolean) -> Unit {

    override fun invoke(agreed: Boolean) {
        isTermsAgreed.value = agreed
    }
}

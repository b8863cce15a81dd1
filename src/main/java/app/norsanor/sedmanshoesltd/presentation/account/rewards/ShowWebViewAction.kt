package app.norsanor.sedmanshoesltd.presentation.account.rewards

import androidx.compose.runtime.MutableState

/** Compose lambda that shows the rewards info webview. */
internal class ShowWebViewAction(private val showWebView: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Only raises the flag; this class never sets it back to false.
        showWebView.value = true
    }
}

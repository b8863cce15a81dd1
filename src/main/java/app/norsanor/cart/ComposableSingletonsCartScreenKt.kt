package app.norsanor.cart

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.norsanor.common.components.TitleAppBar
import app.norsanor.resources.R

/**
 * Holds the cart top bar lambda once, so each composition reuses the same instance.
 */
object ComposableSingletonsCartScreenKt {
    // Top bar of the cart screen
    internal val lambda1: @Composable () -> Unit = {
        TitleAppBar(stringResource(R.string.cart))
    }
}

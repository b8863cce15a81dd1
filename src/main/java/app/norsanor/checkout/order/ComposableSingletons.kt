package app.norsanor.checkout.order

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.norsanor.resources.R

// Shared button contents used by the order confirmation screen.
object `ComposableSingletons$OrderConfirmationScreenKt` {
    /**
     * Stored once, so callers reuse one lambda instance; text comes from the current locale's
     * resources.
     */
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.view_status))
    }

    /**
     * The RowScope receiver fits row-based content slots such as a Button's.
     */
    internal val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.continue_shopping))
    }
}

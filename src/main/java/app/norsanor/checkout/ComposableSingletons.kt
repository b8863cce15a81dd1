package app.norsanor.checkout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.norsanor.resources.R

/**
 * Shared composable lambdas used by the checkout screen.
 *
 *   - lambda_1 → the "continue to payment" button content
 *   - lambda_2 → the navigation icon (back arrow)
 *   - lambda_3 → the "sign in" button content
 */
object ComposableSingletons {

    /**
     * Holding these lambdas in an object means every recomposition passes the same instances.
     */
    object CheckOutScreenKt {

        /**
         * The RowScope receiver lets this fill a Button content slot; the label resolves at
         * composition, following the current locale.
         */
        internal val lambda_1: @Composable RowScope.() -> Unit = {
            Text(stringResource(R.string.continue_to_payment))
        }

        internal val lambda_2: @Composable () -> Unit = {
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "back arrow")
        }

        /**
         * A fixed 14.sp size overrides the surrounding text style.
         */
        internal val lambda_3: @Composable RowScope.() -> Unit = {
            Text(stringResource(R.string.sign_in), fontSize = 14.sp)
        }
    }
}

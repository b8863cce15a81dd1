/*
 * Exposes the sign-in button contents through one object, each property pointing at a top-level
 * lambda defined alongside.
 */
package app.norsanor.sedmanshoesltd.presentation.account.signin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Text-button contents used by the sign-in screen.
internal object ComposableSingletonsSignInScreenKt {
    /**
     * Each read returns the same lambda instance.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = ForgotPasswordLambda

    internal val lambda_2: @Composable RowScope.() -> Unit = SignUpLambda

    internal val lambda_3: @Composable RowScope.() -> Unit = ContactUsLambda
}

/*
 * Supplies the forgot-password button content; its RowScope receiver matches the content slot of
 * Material buttons.
 */
package app.norsanor.sedmanshoesltd.presentation.account.signin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.norsanor.resources.R

internal val ForgotPasswordLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.forgot_password)
    )
}

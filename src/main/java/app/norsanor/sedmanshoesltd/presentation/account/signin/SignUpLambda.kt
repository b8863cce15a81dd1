/*
 * Supplies the sign-up button content, reading its label through stringResource so it follows the
 * current locale and configuration.
 */
package app.norsanor.sedmanshoesltd.presentation.account.signin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.norsanor.resources.R

internal val SignUpLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.sign_up)
    )
}

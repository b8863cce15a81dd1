/*
 * Supplies the contact-us button content: a single Text whose label is resolved from string
 * resources when it composes.
 */
package app.norsanor.sedmanshoesltd.presentation.account.signin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.norsanor.resources.R

internal val ContactUsLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.contact_us)
    )
}

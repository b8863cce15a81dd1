package app.norsanor.checkout.pickup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.norsanor.resources.R

/**
 * The label is read at composition time, so it follows the current locale.
 */
internal val lambda1: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.confirm_pickup_location)) }

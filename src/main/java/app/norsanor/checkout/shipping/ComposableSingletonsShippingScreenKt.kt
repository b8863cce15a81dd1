package app.norsanor.checkout.shipping

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.norsanor.resources.R

/**
 * The RowScope receiver means this can only fill a Row-scoped slot, such as Button content.
 */
internal val lambda1: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.select_from_saved_addresses)) }

internal val lambda2: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.save)) }

/*
 * Shows a Material alert dialog with a title, message and one dismiss button, driven by a
 * visibility flag the caller owns and updates through setShowDialog.
 */
package app.norsanor.common.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.norsanor.resources.R

@Composable
fun InfoAlertDialog(
    showDialog: Boolean,
    title : String,
    message : String,
    dismissText: String = stringResource(R.string.close),
    setShowDialog: (Boolean) -> Unit
) {
    // When false nothing is composed.
    if (showDialog) {
        // The dismiss request handler is empty, so back presses or outside taps leave the dialog
        // open; only the button calls setShowDialog(false).
        AlertDialog(
            onDismissRequest = {
            },
            confirmButton = {
            },
            modifier = Modifier.padding(8.dp),
            dismissButton = {
                Button(
                    onClick = {
                        setShowDialog(false)
                    }
                ) {
                    // Defaults to the localized close string.
                    Text(
                        dismissText
                    )
                }
            },
            title = {
                Text(
                    title
                )
            },
            text = {
                Text(
                    message
                )
            }
        )
    }
}

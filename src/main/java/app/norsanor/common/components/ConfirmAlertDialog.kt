/*
 * Renders a confirm/cancel dialog while show is true; it keeps no state, so the caller must set
 * show to false in onConfirm or onDismiss to close it.
 */
package app.norsanor.common.components

import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun ConfirmAlertDialog(
    show: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    confirmText: String,
    dismissText: String,
    title: String,
    message: String,
) {
    // With show false, nothing is composed.
    if(show) {
        // Back presses and taps outside the dialog call onDismiss, the same handler as the dismiss
        // button.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                Button(
                    onClick = onConfirm
                ) {

                    Text(
                        confirmText
                    )
                }
            },
            dismissButton = {
                Button(
                    onClick = onDismiss
                ) {

                    Text(
                        dismissText
                    )
                }
            },
            title = {
                Text(title)
            },
            text = {
                Text(message)
            }
        )
    }
}

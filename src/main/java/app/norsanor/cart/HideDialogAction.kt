/*
 * Closes the confirm dialog; used for dismiss.
 */
package app.norsanor.cart

internal class HideDialogAction(
    private val setShowDialog: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Always false, whatever the current state.
        setShowDialog(false)
    }
}

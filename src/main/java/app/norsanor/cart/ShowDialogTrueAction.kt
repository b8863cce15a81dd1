/*
 * Opens the confirm dialog; used for delete on the actions row.
 */
package app.norsanor.cart

internal class ShowDialogTrueAction(
    private val setShowDialog: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Always true, so repeated taps keep the dialog open.
        setShowDialog(true)
    }
}

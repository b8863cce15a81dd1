package app.norsanor.sedmanshoesltd.presentation.account.rewards

/** Compose lambda that forwards a click on the rewards info action. */
internal class InfoClickAction(private val onInfoClicked: () -> Unit) : () -> Unit {
    /**
     * Each call forwards straight to onInfoClicked and returns nothing more.
     */
    override fun invoke() = onInfoClicked()
}

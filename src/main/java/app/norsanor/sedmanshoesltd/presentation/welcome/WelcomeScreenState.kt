/*
 * Holds the welcome screen's state: a flag to open the store and an optional message, which is
 * null when there is none.
 */
package app.norsanor.sedmanshoesltd.presentation.welcome

import app.norsanor.domain.UiMessage

data class WelcomeScreenState(
    val openStore: Boolean = false,
    val message: UiMessage? = null
)

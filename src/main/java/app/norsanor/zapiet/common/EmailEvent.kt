/*
 * Sealed event hierarchy; its only case carries an updated email string.
 */
package app.norsanor.zapiet.common

sealed class EmailEvent {
    data class EmailChanged(val email: String) : EmailEvent()
}

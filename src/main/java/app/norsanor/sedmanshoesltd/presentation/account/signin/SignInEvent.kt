/*
 * Models the sign-in screen's user actions: submitting, or editing the email or password field.
 */
package app.norsanor.sedmanshoesltd.presentation.account.signin

sealed class SignInEvent {
    data object Submit : SignInEvent()
    data class EmailChanged(val email: String) : SignInEvent()
    data class PasswordChanged(val password: String) : SignInEvent()
}

/*
 * Every input the sign-up form sends to SignUpViewModel.onEvent: one event per field edit,
 * carrying its new text, plus Submit to validate and send the form.
 */
package app.norsanor.sedmanshoesltd.presentation.account.signup

sealed class SignUpEvent {
    data object Submit : SignUpEvent()
    data class FirstNameChanged(val firstName: String) : SignUpEvent()
    data class LastNameChanged(val lastName: String) : SignUpEvent()
    data class EmailChanged(val email: String) : SignUpEvent()
    data class PasswordChanged(val password: String) : SignUpEvent()
    data class ConfirmPasswordChanged(val confirmPassword: String) : SignUpEvent()
}

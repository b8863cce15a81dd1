/*
 * Holds one immutable snapshot of the sign-in form, its flags and its error texts; changing it
 * means building a new instance.
 */
package app.norsanor.sedmanshoesltd.presentation.account.signin

data class SignInState(
    val isLoggedIn: Boolean = false,
    val isLoading: Boolean = false,
    val showDialog: Boolean = false,
    val error: String = "",
    val title: String = "",
    val email: String = "",
    val emailError: String = "",
    val password: String = "",
    val passwordError: String = ""
)

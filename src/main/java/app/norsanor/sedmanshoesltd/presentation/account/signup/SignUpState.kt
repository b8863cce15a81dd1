package app.norsanor.sedmanshoesltd.presentation.account.signup

/**
 * An empty error text means no error; success marks a created account, so closing the dialog
 * leaves the screen.
 */
data class SignUpState(
    val firstName: String = "",
    val firstNameError: String = "",
    val lastName: String = "",
    val lastNameError: String = "",
    val email: String = "",
    val emailError: String = "",
    val password: String = "",
    val passwordError: String = "",
    val confirmPassword: String = "",
    val confirmPasswordError: String = "",
    val isLoading: Boolean = false,
    val showDialog: Boolean = false,
    val error: String = "",
    val success: Boolean = false
)

/*
 * Holds an immutable snapshot of the account details screen, with a separate error text for each
 * editable contact field.
 */
package app.norsanor.sedmanshoesltd.presentation.account.details

/**
 * As a data class, changes are made through copy, so earlier snapshots stay unchanged.
 */
data class UserState(
    val isLoading: Boolean = false,
    val showDialog: Boolean = false,
    val dialogTitle: String = "",
    val error: String = "",
    val accountDeleted: Boolean = false,

    val id: String = "",
    val firstName: String = "",
    val firstNameError: String = "",
    val lastName: String = "",
    val lastNameError: String = "",
    val email: String = "",
    val emailError: String = "",
    val phone: String = "",
    val phoneError: String = ""
)

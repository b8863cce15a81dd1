/*
 * Defines the closed set of actions the account details screen can send.
 */
package app.norsanor.sedmanshoesltd.presentation.account.details

/**
 * Because the class is sealed, a when over these events can cover every case.
 */
sealed class UserUpdateEvent {
    data class FirstNameChanged(val firstName: String): UserUpdateEvent()
    data class LastNameChanged(val lastName: String): UserUpdateEvent()
    data class PhoneChanged(val phone: String): UserUpdateEvent()
    data class EmailChanged(val email: String): UserUpdateEvent()
    data object Submit: UserUpdateEvent()
    data object Delete: UserUpdateEvent()
}

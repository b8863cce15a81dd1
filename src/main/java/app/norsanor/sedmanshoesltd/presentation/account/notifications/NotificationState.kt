/*
 * Immutable UI state holding the loaded notifications plus loading and dialog flags, defaulting to
 * empty and false.
 */
package app.norsanor.sedmanshoesltd.presentation.account.notifications

import app.norsanor.domain.model.local.Notification

data class NotificationState(
    val notifications: List<Notification> = listOf(),
    val isLoading: Boolean = false,
    val showDialog: Boolean = false,
)

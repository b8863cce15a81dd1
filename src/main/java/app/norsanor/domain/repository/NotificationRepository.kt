/*
 * Stores notifications: observe them all as a Flow whose list may be null, insert one, or delete
 * all.
 */
package app.norsanor.domain.repository

import app.norsanor.domain.model.local.Notification
import kotlinx.coroutines.flow.Flow

interface NotificationRepository {
    fun getAllNotifications(): Flow<List<Notification>?>
    suspend fun deleteAllNotifications()
    suspend fun insertNotification(notification: Notification)
}

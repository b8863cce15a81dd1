/*
 * A Room-backed store of notifications that converts between entities and the Notification model
 * and leaves the queries to NotificationDao. getAllNotifications is a Flow that maps the whole
 * list again each time the DAO emits. The delete and insert calls are one-shot suspending writes.
 */
package app.norsanor.data.repository

import app.norsanor.domain.model.local.Notification
import app.norsanor.domain.repository.NotificationRepository
import app.norsanor.room.dao.NotificationDao
import app.norsanor.room.mapper.toNotification
import app.norsanor.room.mapper.toNotificationEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class NotificationRepositoryImpl @Inject constructor(
    private val dao: NotificationDao
) : NotificationRepository {

    override fun getAllNotifications(): Flow<List<Notification>?> =
        dao.getAllNotifications().map { list -> list.map { it.toNotification() } }

    override suspend fun deleteAllNotifications() {
        dao.deleteAllNotifications()
    }

    override suspend fun insertNotification(notification: Notification) {
        dao.insertNotification(notification.toNotificationEntity())
    }
}

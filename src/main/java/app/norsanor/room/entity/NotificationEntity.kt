package app.norsanor.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A received push notification, kept for the notifications inbox.
 */
@Entity(tableName = "notification")
data class NotificationEntity(
    @PrimaryKey val notificationId: String,
    val title: String,
    val description: String,
    val bigPicture: String,
    val promotionName: String,
    val contentType: String,
    val itemId: String,
    val scheduledFor: String,
    val promotionId: String,
)

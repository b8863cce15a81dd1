/*
 * Holds one notification's text, picture, promotion, content type, target item and schedule, all
 * as non-null strings.
 */
package app.norsanor.domain.model.local

data class Notification(
    val notificationId: String,
    val title: String,
    val description: String,
    val bigPicture: String,
    val promotionName: String,
    val contentType: String,
    val itemId: String,
    val scheduledFor: String,
    val promotionId: String,
)

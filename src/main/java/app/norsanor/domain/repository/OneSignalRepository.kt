package app.norsanor.domain.repository

interface OneSignalRepository {
    /**
     * Schedules the abandoned-cart push; returns its notification id, or null.
     */
    suspend fun postAbandonedCartNotification(productTitle: String, productImage: String): String?
    suspend fun cancelNotification(notificationId: String)
}

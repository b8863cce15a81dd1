package app.norsanor.domain.repository

/**
 * The analytics session: started when the app comes to the foreground, given an expiry when it
 * leaves it, and the correlation id of the push or link that opened it.
 */
interface SessionManager {
    suspend fun startSession()
    suspend fun setExpiryTime()
    suspend fun setCorrelationId(correlationId: String?)
    suspend fun getSessionId(): String?
    suspend fun getCorrelationId(): String?
}

/*
 * Keeps the session id, its expiry time and a correlation id in a preferences file of their own.
 * startSession and setExpiryTime work as a pair. setExpiryTime stamps the current time plus the
 * timeout. startSession clears that stamp, and it replaces the id only when no id exists or the
 * stored expiry has passed. The two get methods read one snapshot each.
 */
package app.norsanor.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import app.norsanor.domain.repository.SessionManager
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first

/**
 * A session lasts while the app is in the foreground and up to [SESSION_TIMEOUT_MS] after it
 * leaves it; coming back later starts a new session with a new id.
 */
class SessionManagerImpl(context: Context) : SessionManager {

    /**
     * Unlike DataStoreManagerImpl, this passes no scope, so the library's default scope is used.
     */
    private val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create {
        context.applicationContext.preferencesDataStoreFile(FILE_NAME)
    }

    override suspend fun startSession() {
        dataStore.edit {
            val expiry = it[EXPIRY_TIME]
            // For example, an expiry stored at 10:00 and a startSession call at 10:05 give a new
            // id, while a call at 09:59 keeps the old id. With no expiry stored, an existing id is
            // kept.
            if (it[SESSION_ID] == null || (expiry != null && System.currentTimeMillis() > expiry)) {
                it[SESSION_ID] = UUID.randomUUID().toString()
            }
            // The session runs while the app is in the foreground.
            it.remove(EXPIRY_TIME)
        }
    }

    override suspend fun setExpiryTime() {
        dataStore.edit { it[EXPIRY_TIME] = System.currentTimeMillis() + SESSION_TIMEOUT_MS }
    }

    override suspend fun setCorrelationId(correlationId: String?) {
        dataStore.edit {
            if (correlationId == null) it.remove(CORRELATION_ID) else it[CORRELATION_ID] = correlationId
        }
    }

    /**
     * This reads a single snapshot, not a stream, and returns null before the first startSession.
     */
    override suspend fun getSessionId(): String? = dataStore.data.first()[SESSION_ID]

    override suspend fun getCorrelationId(): String? = dataStore.data.first()[CORRELATION_ID]

    private companion object {
        const val FILE_NAME = "norsanor_session"
        val SESSION_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(30)
        val SESSION_ID = stringPreferencesKey("session_id")
        val EXPIRY_TIME = longPreferencesKey("expiry_time")
        val CORRELATION_ID = stringPreferencesKey("correlation_id")
    }
}

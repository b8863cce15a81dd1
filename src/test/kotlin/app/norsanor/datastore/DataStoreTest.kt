/*
 * Exercises the app's preference store and session manager under Robolectric with the application
 * context. One test walks the store through client id, language and currency settings, device id
 * creation, and sign-in then sign-out. The other checks that restarting a session right after its
 * expiry time is set keeps the same session id.
 */
package app.norsanor.datastore

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataStoreTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun settingsAsTheAppReadsThem() = runBlocking {
        val store = DataStoreModule_ProvideDataStoreManagerFactory.provideDataStoreManager(context)
        // Before setClientId runs, the client id is expected to read as an empty string, not null.
        assertEquals("", store.getClientId().first())

        store.setClientId("client-1")
        store.setStoreLanguage("EN")
        store.setStoreCurrency("GBP")
        store.updateUserUpdatedLanguage("FR")
        store.updateUserUpdatedCurrency("EUR")
        assertEquals("client-1", store.clientId.first())
        // The user's FR is expected over the store's EN, so the user-updated language wins.
        assertEquals("FR", store.storeLanguage.first())
        // The symbol follows the user's EUR, not the store's GBP.
        assertEquals("€", store.getStoreCurrencySymbol().first())

        store.createDeviceId()
        val deviceId = store.getDeviceId().first()
        // A second createDeviceId must leave the existing id in place, so both reads must match.
        store.createDeviceId()
        assertEquals(deviceId, store.getDeviceId().first())

        store.setAccessTokenAndTokenExpiry("token", "2030-01-01T00:00:00Z")
        store.setIsSignedIn(true)
        // first { it } suspends until the flow emits true, so an earlier false emission does not
        // fail the check.
        assertTrue(store.isSignedIn.first { it })
        store.signOut()
        assertFalse(store.isSignedIn.first { !it })
        assertEquals("", store.getAccessToken().first())
        // signOut empties the access token but keeps the client id.
        assertEquals("client-1", store.getClientId().first())
    }

    @Test
    fun sessionIsKeptWhenTheAppComesBackWithinItsTimeout() = runBlocking {
        val sessions = SessionManagerImpl(context)
        sessions.startSession()
        val first = sessions.getSessionId()

        // Expiry is recorded first, so the next startSession falls within the window and reuses
        // the id.
        sessions.setExpiryTime()
        sessions.startSession()
        assertNotNull(first)
        assertEquals(first, sessions.getSessionId())
    }
}

/*
 * Drives the OneSignal repository against the OneSignal REST API. The repository is assembled from
 * the same module providers Dagger uses, and it shares one OkHttp client with the test's raw
 * calls. The test registers a player and keeps its id through keepPlayerId. It then schedules an
 * abandoned-cart push, reads it back to check its target, text and data, and cancels it. Finally
 * it updates the player and expects the next push to come back as null.
 */
package app.norsanor.sedmanshoesltd.onesignal

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.norsanor.data.di.NorsaNorModule_ProvideOneSignalApiFactory
import app.norsanor.datastore.DataStoreModule_ProvideDataStoreManagerFactory
import app.norsanor.resources.R
import app.norsanor.sedmanshoesltd.di.AppModule_ProvideOneSignalRepositoryFactory
import app.norsanor.sedmanshoesltd.di.NetworkModule_GetOkHttpClientFactory
import com.onesignal.keepPlayerId
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The abandoned-cart push is scheduled at OneSignal (its stand-in) for this device, then cancelled by its id.
@RunWith(RobolectricTestRunner::class)
class AbandonedCartPushTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val store = DataStoreModule_ProvideDataStoreManagerFactory.provideDataStoreManager(app)
    private val http = NetworkModule_GetOkHttpClientFactory.getOkHttpClient()
    private val pushes = AppModule_ProvideOneSignalRepositoryFactory.provideOneSignalRepository(
        NorsaNorModule_ProvideOneSignalApiFactory.provideOneSignalApi(http), store, app
    )
    private val appId = app.getString(R.string.onesignal_app_id)

    /**
     * Sends one request to the v1 REST API and parses the response body as a JSON object. A null
     * body gives a request without a body, as GET needs. use closes the response, and the !!
     * throws if the response has no body.
     */
    private fun oneSignal(method: String, path: String, body: JSONObject? = null): JSONObject {
        val request = Request.Builder().url("https://onesignal.com/api/v1/$path")
            .method(method, body?.toString()?.toRequestBody("application/json".toMediaType())).build()
        return http.newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }

    @Test
    fun scheduledForThisDeviceThenCancelled_noneOnceItUnsubscribed() = runBlocking {
        store.setShopDomain("demo-store.myshopify.example")
        // the SDK registered this device on an earlier run and kept its player id
        val player = oneSignal("POST", "players", JSONObject(mapOf("app_id" to appId, "device_type" to 1))).getString("id")
        // After this call the repository targets this player, as the include_player_ids check
        // below confirms.
        keepPlayerId(player)

        // withTimeout caps the suspending call at ten seconds, and the !! fails the test if no
        // notification id came back.
        val id = withTimeout(10_000) { pushes.postAbandonedCartNotification("Oxford Brogue", "https://cdn.demo-store.example/oxford.jpg") }!!
        val scheduled = oneSignal("GET", "notifications/$id?app_id=$appId")
        assertEquals(player, scheduled.getJSONArray("include_player_ids").getString(0))
        // The product name is placed into the English message text.
        assertEquals("Grab Oxford Brogue before they're gone!", scheduled.getJSONObject("contents").getString("en"))
        // The notification's data carries "cart" as its item id, whatever product was named.
        assertEquals("cart", scheduled.getJSONObject("data").getString("item_id"))
        // Before the cancel call the notification reads as not canceled, so the check after
        // cancelNotification shows that call's effect.
        assertEquals(false, scheduled.getBoolean("canceled"))
        pushes.cancelNotification(id)
        assertTrue(oneSignal("GET", "notifications/$id?app_id=$appId").getBoolean("canceled"))

        // once the user turned push off, OneSignal refuses the push and the caller gets null
        oneSignal("PUT", "players/$player", JSONObject(mapOf("app_id" to appId, "notification_types" to -2)))
        // An empty image URL is accepted as input here, and the caller sees null rather than an
        // exception.
        assertNull(withTimeout(10_000) { pushes.postAbandonedCartNotification("Oxford Brogue", "") })
    }
}

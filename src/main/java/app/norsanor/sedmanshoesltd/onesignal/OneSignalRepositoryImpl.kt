/*
 * Sends and cancels OneSignal push notifications for the current device.
 * postAbandonedCartNotification reads the shop domain from DataStoreManager and builds a payload
 * aimed at this device's player id, scheduled one hour ahead. It turns the SDK's callback-based
 * postNotification into a suspend call that returns the new notification's id, or null.
 * cancelNotification goes through the injected OneSignalApi inside onRequest, passing a bearer key
 * and the app id from string resources.
 */
package app.norsanor.sedmanshoesltd.onesignal

import android.content.Context
import android.util.Log

import app.norsanor.core.onRequest
import app.norsanor.data.api.OneSignalApi
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.OneSignalRepository
import app.norsanor.resources.R
import app.norsanor.storelabcore.norsanor.SLAnalytics

import com.onesignal.OneSignal

import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlin.coroutines.resume

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine

import org.json.JSONException
import org.json.JSONObject

class OneSignalRepositoryImpl @Inject constructor(
    private val api: OneSignalApi,
    private val context: Context,
    private val dataStoreManager: DataStoreManager
) : OneSignalRepository {
    /**
     * Doesn't implement onRequest.
     */
    override suspend fun postAbandonedCartNotification(
        productTitle: String,
        productImage: String
    ): String? {
        // first() takes the currently stored domain and stops collecting; the domain prefixes the
        // notification name as domain.abandonedCartNotification.
        val userDomain = dataStoreManager.getShopDomain().first()
        val deviceState = OneSignal.getDeviceState()
        // playerId is null when OneSignal has no device state, and the target list then holds a
        // null entry.
        val playerId = deviceState?.userId
        // send_after is the current time plus 60 minutes, so a call at 14:10 schedules delivery
        // for 15:10.
        val sendAfterCal = Calendar.getInstance()
        sendAfterCal.time = Date()
        // 1-hour delay
        sendAfterCal.add(
            Calendar.MINUTE,
            60
        )

        // NotificationClickHandler reads this payload on tap: content_type navigation with item_id
        // cart becomes the app's open/cart deep link.
        val data = mapOf(
            "promotion_name" to "Abandoned Cart Notification",
            "promotion_id" to "abandoned_cart",
            "content_type" to SLAnalytics.Action.NAVIGATION.name.lowercase(Locale.ROOT),
            "item_id" to "cart"
        )

        // include_player_ids limits delivery to this device; headings and contents are
        // per-language maps that carry only English text.
        val content = mapOf(
            "name" to "$userDomain.abandonedCartNotification",
            "headings" to mapOf("en" to "Forgetting Something?"),
            "contents" to mapOf("en" to "Grab $productTitle before they're gone!"),
            "big_picture" to productImage,
            "include_player_ids" to listOf(playerId),
            "app_id" to context.getString(app.norsanor.resources.R.string.onesignal_app_id),
            "data" to data,
            "send_after" to sendAfterCal.time,
            "small_icon" to "app_icon" // Resource name
        )

        // Suspends until OneSignal answers, then resumes with the created notification's id, or null
        // when it fails.
        return suspendCancellableCoroutine { cancellableContinuation ->
            try {
                OneSignal.postNotification(
                    JSONObject(content),
                    object : OneSignal.PostNotificationResponseHandler {
                        override fun onSuccess(response: JSONObject) {
                            // The id is used only if it is a String; a missing or non-string value
                            // resumes with null.
                            cancellableContinuation.resume(response.opt("id") as? String)
                        }

                        override fun onFailure(response: JSONObject) {
                            Log.d("OneSignal Failed", response.toString(4))
                            cancellableContinuation.resume(null)
                        }
                    }
                )
            } catch (e: JSONException) {
                // A JSONException from building or posting the payload resumes with null instead
                // of propagating to the caller.
                e.printStackTrace()
                cancellableContinuation.resume(null)
            }
        }
    }

    override suspend fun cancelNotification(notificationId: String) {
        // The REST call authenticates with onesignal_key as a bearer token and names the app by
        // onesignal_app_id; its result is discarded.
        onRequest {
            api.cancelNotification(
                "Bearer ${context.getString(R.string.onesignal_key)}",
                notificationId,
                context.getString(app.norsanor.resources.R.string.onesignal_app_id)
            )
        }
    }
}

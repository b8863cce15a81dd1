/*
 * Turns a tap on a OneSignal notification into an Android view intent. OneSignal calls
 * notificationOpened, which passes the payload to navigateToDeepLink only when the notification
 * carries additional data. navigateToDeepLink picks a target URI from the payload's content_type
 * and item_id fields. It then gathers the payload fields into an analytics map and starts an
 * activity in a fresh task with both attached. In-app links use the scheme from the
 * client_deeplink_scheme string resource.
 */
package app.norsanor.sedmanshoesltd.onesignal

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import android.webkit.URLUtil
import android.widget.Toast

import app.norsanor.resources.R
import app.norsanor.sedmanshoesltd.util.encodeToUTF8
import app.norsanor.storelabcore.norsanor.SLAnalytics

import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal

import org.json.JSONObject

/**
 * Intent extra key under which the analytics map reaches whichever activity handles the deep link.
 */
const val NOTIFICATION_ANALYTICS_DATA = "additional_notification_data"

class NotificationClickHandler(private val context: Context) :
    OneSignal.OSNotificationOpenedHandler {

    /**
     * Taps with a null result or no additional data are ignored, so plain notifications open
     * nothing here.
     */
    override fun notificationOpened(result: OSNotificationOpenedResult?) {
        if (result != null) {
            if (result.notification.additionalData != null) {
                val additionalNotificationData = result.notification.additionalData
                val notification = result.notification
                navigateToDeepLink(additionalNotificationData, notification)
            }
        }
    }

    private fun navigateToDeepLink(
        jsonObject: JSONObject,
        oSNotification: OSNotification
    ) {
        val deepLink = "${context.getString(R.string.client_deeplink_scheme)}://open/"
        val title = oSNotification.title.encodeToUTF8()
        // content_type is matched case-insensitively, and optString returns an empty string for a
        // missing key, which falls to the home link. For example, product with item_id 42 gives
        // the prefix plus product/42/ and the title, with item and title passed through
        // encodeToUTF8.
        val data: Uri? = when (jsonObject.optString("content_type")?.lowercase()) {
            "product" -> {
                Uri.parse("${deepLink}product/${jsonObject.optString("item_id").encodeToUTF8()}/${title}")

            }
            "collection" -> {
                Uri.parse("${deepLink}collection/${jsonObject.optString("item_id").encodeToUTF8()}/${title}")
            }
            "navigation" -> {
                // The navigation item_id is appended as is, without encodeToUTF8, so a value such
                // as cart gives the prefix plus cart.
                Uri.parse("${deepLink}${jsonObject.optString("item_id")}")
            }
            "website" -> {
                // Website links leave the app scheme. Only a URL that URLUtil accepts is opened;
                // otherwise a short toast appears and data stays null.
                val url = jsonObject.optString("item_id")
                if (URLUtil.isValidUrl(url)) {
                    Uri.parse(url)
                } else {
                    Toast.makeText(context, "Invalid URL", Toast.LENGTH_SHORT).show()
                    null
                }
            }
            null -> null
            else -> {
                Uri.parse("${deepLink}home")
            }
        }

        // Each payload field is read with optString, so absent keys become empty strings; the
        // notification id fills the location_id slot.
        val analyticsData = hashMapOf(
            SLAnalytics.Parameter.location_id to oSNotification.notificationId,
            SLAnalytics.Parameter.promotion_id to oSNotification.additionalData.optString("promotion_id"),
            SLAnalytics.Parameter.promotion_name to oSNotification.additionalData.optString("promotion_name"),
            SLAnalytics.Parameter.content_type to oSNotification.additionalData.optString("content_type"),
            SLAnalytics.Parameter.item_id to oSNotification.additionalData.optString("item_id"),
            SLAnalytics.Parameter.correlation_id to oSNotification.additionalData.optString("correlation_id")
        )

        // Nothing to open (an invalid website link): the tap only dismisses the notification.
        if (data == null) return
        // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
        // makes the link open on a cleared back stack.
        val intent =
            Intent(Intent.ACTION_VIEW, data).putExtra(NOTIFICATION_ANALYTICS_DATA, analyticsData)
                .addFlags(FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

}

package com.onesignal

import org.json.JSONObject

/**
 * A push as the OneSignal SDK hands it to the app's receive handler: the notification read from its FCM payload;
 * what the handler completes the event with is kept in [shown] (the SDK would display it).
 */
class ReceivedPush(payload: JSONObject) : OSNotificationReceivedEvent(null, OSNotification(payload)) {
    var shown: OSNotification? = null

    override fun complete(notification: OSNotification?) {
        shown = notification
    }
}

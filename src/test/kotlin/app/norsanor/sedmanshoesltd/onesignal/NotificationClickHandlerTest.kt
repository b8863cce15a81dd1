/*
 * Feeds NotificationClickHandler synthetic taps and reads the activity it started from
 * Robolectric's shadow application. The tap helper builds an OSNotification with a fixed id and
 * title and additional data carrying content_type and item_id. It wraps that in an Opened action
 * result and passes it to notificationOpened. Each nextStartedActivity call consumes one started
 * intent, so every tap is followed by one check.
 */
package app.norsanor.sedmanshoesltd.onesignal

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.onesignal.OSNotification
import com.onesignal.OSNotificationAction
import com.onesignal.OSNotificationOpenedResult
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A tapped push opens the app's deep link for what it points at.
@RunWith(RobolectricTestRunner::class)
class NotificationClickHandlerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun tap(contentType: String, itemId: String) {
        val push = object : OSNotification() {
            override fun getNotificationId() = "n-1"
            override fun getTitle() = "Red shoes"
            override fun getAdditionalData() = JSONObject(mapOf("content_type" to contentType, "item_id" to itemId))
        }
        NotificationClickHandler(app).notificationOpened(
            OSNotificationOpenedResult(push, OSNotificationAction(OSNotificationAction.ActionType.Opened, null))
        )
    }

    @Test
    fun eachContentTypeOpensItsLink() {
        // The item id is percent-encoded as a single path segment, and the title follows as the
        // last segment with its space as %20.
        tap("product", "gid://shopify/Product/7")
        assertEquals("norsanor://open/product/gid%3A%2F%2Fshopify%2FProduct%2F7/Red%20shoes",
            shadowOf(app).nextStartedActivity.dataString)
        // The content type matches regardless of case, since "Collection" yields the lowercase
        // collection path.
        tap("Collection", "42")
        assertEquals("norsanor://open/collection/42/Red%20shoes", shadowOf(app).nextStartedActivity.dataString)
        // For navigation the item id becomes the route and the title is dropped.
        tap("navigation", "cart")
        assertEquals("norsanor://open/cart", shadowOf(app).nextStartedActivity.dataString)
        // For website the item id is opened as the link itself.
        tap("website", "https://shop.example/sale")
        assertEquals("https://shop.example/sale", shadowOf(app).nextStartedActivity.dataString)
        // An unrecognised content type falls back to the home link.
        tap("promotion", "x")
        assertEquals("norsanor://open/home", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun anInvalidWebsiteOpensNothing() {
        tap("website", "not a url")
        // null here means no intent was started at all.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}

/*
 * Runs NotificationServiceExtension on one received push under a test Application that supplies
 * Hilt's entry point itself. PushTestApp implements GeneratedComponentManager, so an entry-point
 * lookup on it gets an object implementing the extension's repository interface. That object
 * returns a notification repository built from the Room providers on this application. The test
 * then checks two outputs. The extender recorded on the push sets the title when applied to a
 * fresh builder, and the repository's stream emits the stored record with fields taken from the
 * payload.
 */
package app.norsanor.sedmanshoesltd.onesignal

import android.app.Application
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import app.norsanor.data.di.NorsaNorModule_ProvideNotificationRepositoryFactory
import app.norsanor.domain.model.local.Notification
import app.norsanor.room.PersistenceModule_ProvideAppDatabaseFactory
import app.norsanor.room.PersistenceModule_ProvideNotificationDaoFactory
import com.onesignal.ReceivedPush
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The application's singleton component as far as the push extension's entry point reaches it. */
class PushTestApp : Application(), GeneratedComponentManager<Any> {
    /**
     * lazy builds the database and repository once, on first use, so the extension and the test's
     * read share the same inbox.
     */
    val inbox by lazy {
        NorsaNorModule_ProvideNotificationRepositoryFactory.provideNotificationRepository(
            PersistenceModule_ProvideNotificationDaoFactory.provideNotificationDao(PersistenceModule_ProvideAppDatabaseFactory.provideAppDatabase(this))
        )
    }

    /**
     * The returned object also implements GeneratedComponent, which Hilt checks before casting a
     * component to an entry-point interface.
     */
    override fun generatedComponent(): Any =
        object : NotificationServiceExtension.NotificationRepositoryEntryPointInterface, GeneratedComponent {
            override fun getNotificationRepository() = inbox
        }
}

// A received push is shown restyled and kept in the inbox (the account's notifications).
@RunWith(RobolectricTestRunner::class)
@Config(application = PushTestApp::class)
class NotificationServiceExtensionTest {
    @Test
    fun aReceivedPushIsShownAndStoredInTheInbox() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<PushTestApp>()
        val data = JSONObject(mapOf("content_type" to "product", "item_id" to "gid://shopify/Product/1001",
            "promotion_name" to "Spring", "promotion_id" to "p1"))
        // custom holds a JSON string rather than an object, with the notification id under i and
        // the additional data under a. alert, title and bicon supply the body, title and image.
        val push = ReceivedPush(JSONObject(mapOf("alert" to "Back in stock", "title" to "Oxford Brogue",
            "bicon" to "https://cdn.demo-store.example/oxford.jpg", "custom" to JSONObject(mapOf("i" to "n-7", "a" to data)).toString())))
        // The extension reaches the repository through the application passed here, which is why
        // PushTestApp is set in the test's Config.
        NotificationServiceExtension().remoteNotificationReceived(app, push)

        // The extension records what it shows on push.shown, and applying its extender to a blank
        // builder reproduces the displayed notification.
        val shown = NotificationCompat.Builder(app, "push").extend(push.shown!!.notificationExtender).build()
        assertEquals("Oxford Brogue", shown.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        // The write may land after the call returns, so the test waits up to ten seconds for the
        // first non-empty emission.
        val stored = withTimeout(10_000) { app.inbox.getAllNotifications().first { !it.isNullOrEmpty() } }
        // Each field comes from the payload: id n-7, title, body, image, promotion name Spring,
        // content type, item id, an empty field, and promotion id p1.
        assertEquals(listOf(Notification("n-7", "Oxford Brogue", "Back in stock", "https://cdn.demo-store.example/oxford.jpg",
            "Spring", "product", "gid://shopify/Product/1001", "", "p1")), stored)
    }
}

/*
 * Intercepts each remote OneSignal notification before display, restyles it and stores a copy
 * locally. remoteNotificationReceived attaches an extender to a mutable copy that sets the colour,
 * the icons and a coloured title and body. It then looks up NotificationRepository through a Hilt
 * entry point and queues the save on an IO coroutine. Finally it hands the copy back with
 * complete. The repository field is assigned before saveNotification launches its coroutine, and
 * the coroutine reads that field, so this call order must stay.
 */
package app.norsanor.sedmanshoesltd.onesignal

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log

import app.norsanor.domain.model.local.Notification
import app.norsanor.domain.repository.NotificationRepository
import app.norsanor.sedmanshoesltd.R

import com.onesignal.OSNotification
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

import java.math.BigInteger

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class NotificationServiceExtension : OneSignal.OSRemoteNotificationReceivedHandler {
    @Inject
    lateinit var repository: NotificationRepository
    /**
     * SupervisorJob keeps one failed insert from cancelling the scope, so later notifications can
     * still be saved.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    override fun remoteNotificationReceived(
        context: Context?,
        notificationReceivedEvent: OSNotificationReceivedEvent
    ) {
        val notification: OSNotification = notificationReceivedEvent.notification
        val mutableNotification = notification.mutableCopy()
        // The extender edits the builder OneSignal uses to display this copy.
        mutableNotification.setExtender { builder ->
            val color = context?.getColor(R.color.primary) ?: BigInteger(
                "FF00FF00",
                16
            ).toInt()

            // The colour falls back to a parsed value when context is null. BigInteger is used
            // because FF00FF00 in base 16 exceeds Int.MAX_VALUE, and toInt keeps the low 32 bits,
            // which gives a negative Int.
            builder.apply {
                setColor(color)
            }
            // A null title becomes an empty string, so the red span then covers the range 0 to 0.
            val title: Spannable = SpannableString(notification.title ?: "")
            title.setSpan(
                ForegroundColorSpan(Color.RED),
                0,
                title.length,
                0
            )
            // Both icons come from the shared resources module, not this module's R, which only
            // supplies the colour.
            builder.setLargeIcon(
                BitmapFactory.decodeResource(
                    context!!.resources,
                    app.norsanor.resources.R.mipmap.ic_launcher
                )
            )
            builder.setSmallIcon(app.norsanor.resources.R.drawable.ic_notification)
            builder.setContentTitle(title)
            // The blue span runs over body.length, which matches the SpannableString built from
            // the same body.
            val content: Spannable = SpannableString(notification.body)
            content.setSpan(
                ForegroundColorSpan(Color.BLUE),
                0,
                notification.body.length,
                0
            )
            builder.setContentText(content)
        }

        Log.d("OneSignal Received Notification Data", "${notification.additionalData}")
        // The repository is looked up on every notification and assigned before saveNotification,
        // so the launched coroutine sees an initialised field.
        repository = getNotificationRepository(context)
        saveNotification(notification, context)
        // complete returns the styled copy to OneSignal; it is called without waiting for the
        // database insert.
        notificationReceivedEvent.complete(mutableNotification)
    }

    private fun saveNotification(
        notification: OSNotification,
        context: Context?
    ) {
        // Absent optional values become empty strings: bigPicture through the elvis operator, and
        // payload keys through optString, or through the elvis operator when additionalData is
        // null. Id, title and body pass through unchanged.
        val id = notification.notificationId
        val title = notification.title
        val body = notification.body
        val imageUrl = notification.bigPicture ?: ""
        val promotionName = notification.additionalData?.optString("promotion_name") ?: ""
        val promotionId = notification.additionalData?.optString("promotion_id") ?: ""
        val contentType = notification.additionalData?.optString("content_type") ?: ""
        val itemId = notification.additionalData?.optString("item_id") ?: ""
        val scheduleFor = notification.additionalData?.optString("scheduled_for") ?: ""
        // The constructor takes promotionId last, after scheduleFor, not in the order the fields
        // are read above.
        val notificationEntity =
            Notification(
                id,
                title,
                body,
                imageUrl,
                promotionName,
                contentType,
                itemId,
                scheduleFor,
                promotionId
            )
        // The insert runs asynchronously, so the event may be completed before the row is written;
        // no insert happens when context is null.
        scope.launch(Dispatchers.IO) {
            if (context != null) {
                repository.insertNotification(notificationEntity)
            }
        }
    }

    /**
     * EntryPointAccessors resolves the singleton component from the application behind appContext,
     * so any context from that application works.
     */
    private fun getNotificationRepository(appContext: Context?): NotificationRepository {
        val hiltEntryPoint = EntryPointAccessors.fromApplication(
            appContext!!,
            NotificationRepositoryEntryPointInterface::class.java
        )
        return hiltEntryPoint.getNotificationRepository()
    }

    /**
     * Exposes NotificationRepository from the singleton component for the manual lookup above.
     */
    @InstallIn(SingletonComponent::class)
    @EntryPoint
    interface NotificationRepositoryEntryPointInterface {
        fun getNotificationRepository(): NotificationRepository
    }
}

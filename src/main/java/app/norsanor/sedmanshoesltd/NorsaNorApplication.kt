package app.norsanor.sedmanshoesltd

import android.app.Application

import app.norsanor.resources.R
import app.norsanor.sedmanshoesltd.onesignal.NotificationClickHandler

import com.onesignal.OneSignal

import dagger.hilt.android.HiltAndroidApp

import io.sentry.android.core.SentryAndroid

/**
 * Starts the SDKs the whole app shares: Sentry for errors and OneSignal for push, whose taps open
 * the app's deep links through NotificationClickHandler.
 */
@HiltAndroidApp(Application::class)
class NorsaNorApplication : Hilt_NorsaNorApplication() {

    override fun onCreate() {
        super.onCreate()
        SentryAndroid.init(this) { options ->
            options.dsn = getString(R.string.sentry_key)
            options.environment = getString(R.string.sentry_environment)
        }
        OneSignal.initWithContext(this)
        OneSignal.setAppId(getString(R.string.onesignal_app_id))
        OneSignal.setNotificationOpenedHandler(NotificationClickHandler(this))
    }
}

package app.norsanor.testing

import android.app.Application
import android.content.pm.ActivityInfo
import androidx.activity.ComponentActivity
import app.norsanor.core.ResourceProvider
import app.norsanor.data.di.NorsaNorModule_ProvideClientApiFactory
import app.norsanor.data.di.NorsaNorModule_ProvideClientRepositoryFactory
import app.norsanor.data.di.NorsaNorModule_ProvideRetrofitFactory
import app.norsanor.sedmanshoesltd.di.NetworkModule_GetOkHttpClientFactory
import kotlinx.coroutines.runBlocking
import app.norsanor.domain.model.norsanor.design.Design
import org.junit.rules.TestRule
import androidx.test.core.app.ApplicationProvider
import app.norsanor.sedmanshoesltd.NorsaNorApplication
import org.junit.runners.model.Statement
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The compose test rule hosts content in androidx.activity.ComponentActivity, which ui-test-manifest
 * declares in a manifest this build doesn't merge: declare it to Robolectric's package manager first.
 */
fun registerComponentActivity(app: Application) = TestRule { base, _ ->
    object : Statement() {
        override fun evaluate() {
            shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply {
                name = ComponentActivity::class.java.name
                packageName = app.packageName
            })
            base.evaluate()
        }
    }
}

/** The design of the client "plain" from the data-service stand-in, for NorsaNorTheme. */
fun plainDesign(app: Application): Design = runBlocking {
    val retrofit = NorsaNorModule_ProvideRetrofitFactory.provideRetrofit(app, NetworkModule_GetOkHttpClientFactory.getOkHttpClient())
    NorsaNorModule_ProvideClientRepositoryFactory.provideClientRepository(
        NorsaNorModule_ProvideClientApiFactory.provideClientApi(retrofit), ResourceProvider(app)
    ).getDesign("plain").data!!
}

/** One of the app component's singletons (a second DataStoreManager on the same file would be refused). */
@Suppress("UNCHECKED_CAST")
fun <T> componentSingleton(provider: String): T {
    val component = ApplicationProvider.getApplicationContext<NorsaNorApplication>().generatedComponent()
    val field = component.javaClass.getDeclaredField(provider).apply { isAccessible = true }.get(component)
    return field.javaClass.getMethod("get").apply { isAccessible = true }.invoke(field) as T
}

/** Runs the main looper (or [idle]) until [done] holds: the view models' work ends on other threads. */
fun waitUntil(idle: () -> Unit = { shadowOf(Looper.getMainLooper()).idle() }, timeoutMillis: Long = 20_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!done()) {
        idle()
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/** Closes the activities a test opened and runs what they left queued on the main looper: Robolectric drops that
 *  at the test's end, and a dropped dispatch of Compose's static AndroidUiDispatcher.Main stalls later tests. */
fun closeActivities(shown: List<ActivityController<*>>) {
    shown.forEach { it.pause().stop().destroy() }
    shadowOf(Looper.getMainLooper()).idle()
}

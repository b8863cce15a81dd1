/*
 * Fakes an online network and launches MainActivity, then keeps relaunching while the activity
 * asks to start itself again. The final capture therefore shows the screen reached after any
 * restart. Each pass closes the previous scenario before launching the next one, and settle gives
 * asynchronous work time to finish before restart requests are read. The compose root found at the
 * end is written both as a semantics dump and as a bitmap.
 */
package app.norsanor.start

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.norsanor.sedmanshoesltd.presentation.MainActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Starts the app as its host does (tools/start.sh runs it; it is not part of the test suite): launches
 * MainActivity, online, with the deep link given in -Dstart.link (or none), follows the app's own restart
 * when it opens a store, lets the screen settle for -Dstart.settle seconds, then writes the screen as
 * target/start/screen.png and its text as target/start/screen.txt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {
    /**
     * An empty compose rule starts no activity itself; it attaches to whatever ActivityScenario
     * launches. This test needs that because the intent is only chosen at run time.
     */
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Gives the active network the internet capability, so code that checks connectivity sees
        // the device as online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        // An unset property becomes an empty string, which selects the plain launch intent.
        // Otherwise the link is opened as a VIEW intent pinned to MainActivity.
        val link = System.getProperty("start.link").orEmpty()
        var intent: Intent? = if (link.isEmpty()) Intent(app, MainActivity::class.java)
        else Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, MainActivity::class.java)
        var scenario: ActivityScenario<MainActivity>? = null
        while (intent != null) {
            scenario?.close()
            scenario = ActivityScenario.launch(intent)
            // The settle time is read on each pass and defaults to 8 seconds.
            settle(System.getProperty("start.settle", "8").toLong())
            // Drains the recorded activity starts and keeps the first one aimed at MainActivity. A
            // null result ends the loop, so a run without a restart launches exactly once, and
            // intents already read are not seen on the next pass.
            intent = generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == MainActivity::class.java.name }
        }
        val out = File("target/start").apply { mkdirs() }
        val root = rule.onAllNodes(isRoot()).onFirst()
        // Int.MAX_VALUE as the depth prints the whole semantics tree.
        File(out, "screen.txt").writeText(root.printToString(Int.MAX_VALUE))
        File(out, "screen.png").outputStream().use {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            root.captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("screen written to ${out.absolutePath}/screen.png and screen.txt")
    }

    private fun settle(seconds: Long) {
        // Runs for the full wall-clock period even when the UI is already idle, so work that
        // finishes later still gets composed. Each pass lets pending UI work run, then sleeps 100
        // ms.
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            rule.waitForIdle()
            Thread.sleep(100)
        }
    }
}

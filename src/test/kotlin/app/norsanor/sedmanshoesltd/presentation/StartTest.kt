package app.norsanor.sedmanshoesltd.presentation

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.SemanticsMatcher
import android.net.ConnectivityManager
import app.norsanor.resources.R
import androidx.lifecycle.ViewModelProvider
import app.norsanor.sedmanshoesltd.presentation.home.HomeViewModel
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.testing.componentSingleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubs.camera.CameraFeed

/** The app's start and the exit from a store: NorsaNorApplication and MainActivity, with the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val dataStore by lazy { componentSingleton<DataStoreManager>("provideDataStoreManagerProvider") }

    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()

    /** Closes the activities and runs what they left queued on the main looper: Robolectric drops it at the test's
     *  end, and a dropped dispatch of Compose's static AndroidUiDispatcher.Main leaves it stuck for every later test. */
    @After fun close() { scenarios.forEach { it.close() }; shadowOf(Looper.getMainLooper()).idle() }

    private fun launch(intent: Intent = Intent(app, MainActivity::class.java)) =
        ActivityScenario.launch<MainActivity>(intent).also { scenarios += it }

    private fun waitFor(node: SemanticsMatcher) = rule.waitUntil(20_000) { rule.onAllNodes(node).fetchSemanticsNodes().isNotEmpty() }

    private fun waitForText(text: String, substring: Boolean = false) = waitFor(hasText(text, substring))

    private fun tap(node: SemanticsMatcher) {
        waitFor(node)
        rule.onNode(node).performClick()
    }

    /** The store is opened by restarting MainActivity once the client id is stored. */
    private fun assertStoreOpened(clientId: String) {
        rule.waitUntil(20_000) {
            generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == MainActivity::class.java.name }
        }
        assertEquals(clientId, runBlocking { dataStore.getClientId().first() })
    }

    @Test fun noClientIdShowsTheWelcomeScreenAndAScannedCodeOpensTheStore() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        launch()
        waitForText("Welcome")
        rule.onNodeWithContentDescription("camera icon").performClick()
        rule.waitForIdle()
        CameraFeed.show("https://example.com/?store=plain")
        assertStoreOpened("plain")
    }

    @Test fun aDemoStoreFromTheDialogOpensTheStore() {
        launch()
        rule.onNodeWithContentDescription("Demo stores").performClick()
        rule.onNodeWithText("TAK").performClick()
        assertStoreOpened("Store TAK")
    }

    @Test fun aDeepLinkOpensTheStore() {
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("norsanor://open?store=lion")).setClass(app, MainActivity::class.java))
        assertStoreOpened("lion")
    }

    @Test fun theStoredStoreLoadsItsHomepageWithTheTabsAndTheCartBadge() {
        runBlocking { dataStore.setClientId("plain"); dataStore.setCartCount(3) }
        launch()
        // The plain client's homepage (its announcement bar), the five tabs and the cart count on its badge.
        waitForText("Free UK delivery over £100")
        listOf("Home", "Shop", "Cart", "Wishlist", "Account").forEach { rule.onNodeWithContentDescription(it).assertExists() }
        rule.onNodeWithText("3").assertExists()
        goOnline()
    }

    /** Robolectric's network starts without internet: the offline message shows until one comes up, and the home
     *  loads again (the test waits for that reload to end, so that none is left running when its activity closes). */
    private fun goOnline() {
        waitForText("connected to the internet", substring = true)
        lateinit var home: HomeViewModel
        scenarios.last().onActivity { home = ViewModelProvider(it)[HomeViewModel::class.java] }
        val loaded = home.state.value
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        rule.waitUntil(20_000) { rule.onAllNodes(hasText("connected to the internet", true)).fetchSemanticsNodes().isEmpty() }
        rule.waitUntil(20_000) { home.state.value.let { it !== loaded && !it.isLoading } }
    }

    // a phone tall enough to show the settings' Exit store button below the policies
    @Config(qualifiers = "w360dp-h800dp")
    @Test fun exitStoreInTheSettingsClearsTheStoreAndRestartsTheApp() {
        runBlocking { dataStore.setClientId("plain") }
        launch()
        waitForText("Free UK delivery over £100")
        goOnline()
        tap(hasContentDescription("Account"))
        tap(hasContentDescription(app.getString(R.string.cd_settings)))
        tap(hasText(app.getString(R.string.exit_store)))
        rule.waitUntil(20_000) {
            generateSequence { shadowOf(app).nextStartedActivity }.any { it.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 }
        }
        assertEquals("", runBlocking { dataStore.getClientId().first() })
    }
}

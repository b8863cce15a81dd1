/*
 * Holds back the Compose UI until a Play in-app update check and the view model's client id both
 * settle, then shows onboarding or the home screen. The update flag starts true, and the check's
 * listeners lower it when no update is pending or the check fails. It is combined with the client
 * id, so content is set only once the flag is false and the id is non-null. An immediate update
 * flow is started when one is available, and resumed in onResume; the lifecycle callbacks open and
 * close the view model's session.
 */
package app.norsanor.sedmanshoesltd.presentation

import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norsanor.sedmanshoesltd.presentation.home.SetSwipeRefreshHome
import app.norsanor.sedmanshoesltd.presentation.navigation.OnBoardingNavGraph
import app.norsanor.sedmanshoesltd.presentation.welcome.qr_scan.RequestPermission
import app.norsanor.sedmanshoesltd.util.collectLatestLifecycleFlow
import app.norsanor.sedmanshoesltd.util.updateTheStoreLocaleStrings
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.install.model.UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
import com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE
import com.google.android.play.core.install.model.UpdateAvailability.UPDATE_NOT_AVAILABLE
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    private val viewModel: MainViewModel by viewModels()
    private lateinit var appUpdateManager: AppUpdateManager
    private lateinit var appUpdateInfoTask: Task<AppUpdateInfo>
    /**
     * Starts true so content stays blocked until checkForUpdates reports back.
     */
    private val isAppUpdateAvailable = MutableStateFlow(true)

    private val updateFlowResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            when (result.resultCode) {
                // A finished update opens the gate for content.
                RESULT_OK -> isAppUpdateAvailable.update { false }
                // Cancelling the immediate update closes the activity rather than letting the user
                // continue without it.
                RESULT_CANCELED -> finish()
                // A failed update runs the whole check again, which can start the flow again.
                ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> checkForUpdates()
                else -> checkForUpdates()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run in onCreate so the lateinit task exists before onResume reads it.
        checkForUpdates()
        val installSplashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)

        // For example, flag false with clientId "" gives true (onboarding follows), while flag
        // false with clientId null gives false.
        val readyToSetContent = combine(
            isAppUpdateAvailable,
            viewModel.clientId
        ) { isAppUpdateAvailable, clientId -> !isAppUpdateAvailable && clientId != null }
        collectLatestLifecycleFlow(readyToSetContent) { setContent ->
            if (setContent) {
                setContent(installSplashScreen)
            }
        }
    }

    private fun setContent(splashScreen: SplashScreen) {
        val clientId = viewModel.clientId.value
        // The id was read right after the combined flow reported a non-null id, so the splash is
        // released as soon as content is set.
        splashScreen.setKeepOnScreenCondition { clientId == null }
        setContent {
            CheckForTheLanguageAndCurrency()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                RequestPermission("android.permission.POST_NOTIFICATIONS")
            }
            // An empty id means no client yet and routes to onboarding; any other id goes to the
            // home screen.
            clientId?.let { id ->
                if (id.isEmpty()) {
                    OnBoardingNavGraph(LocalContext.current)
                } else {
                    SetSwipeRefreshHome()
                }
            }
        }
    }

    @Composable
    private fun CheckForTheLanguageAndCurrency() {
        val language by viewModel.languageState.collectAsStateWithLifecycle()
        // Recomposes whenever the language state emits, reapplying the strings for the current
        // context.
        updateTheStoreLocaleStrings(LocalContext.current, language)
    }

    private fun checkForUpdates() {
        // A new manager and task are created on every call, including retries from the result
        // launcher.
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
        appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UPDATE_AVAILABLE) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    updateFlowResultLauncher,
                    AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE)
                        .build()
                )
            }
        }.addOnCompleteListener { appUpdateInfo ->
            try {
                // Reading result throws when the task failed, and the catch then lowers the flag
                // so the UI is not held back.
                when (appUpdateInfo.result.updateAvailability()) {
                    // An update the app started earlier is still running, so content stays blocked
                    // until onResume picks the flow back up.
                    DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                        isAppUpdateAvailable.update { true }
                    }

                    // An unknown state is treated like no update, so the app still opens.
                    UpdateAvailability.UNKNOWN -> {
                        isAppUpdateAvailable.update { false }
                    }

                    UPDATE_AVAILABLE -> {
                        isAppUpdateAvailable.update { true }
                    }

                    UPDATE_NOT_AVAILABLE -> {
                        isAppUpdateAvailable.update { false }
                    }
                }
            } catch (e: Exception) {
                isAppUpdateAvailable.update { false }
            }
        }.addOnFailureListener { isAppUpdateAvailable.update { false } }
    }

    override fun onStart() {
        super.onStart()
        viewModel.startSession()
    }

    override fun onResume() {
        super.onResume()
        // Reuses the task stored by checkForUpdates; a listener added to an already completed task
        // runs with its stored result.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    updateFlowResultLauncher,
                    AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE)
                        .build()
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Marks the session end before logging that the app went to the background.
        viewModel.setSessionExpiry()
        viewModel.logAppBackgroundEvent()
    }
}

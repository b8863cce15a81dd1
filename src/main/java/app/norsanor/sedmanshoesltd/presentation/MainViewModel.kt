/*
 * Sets up the main screen's state and analytics when it is created, launching separate coroutines
 * to load the stored client id, save the OneSignal player id, log app-open and notification
 * events, and track the stored store language. The UI reads results from two read-only state
 * flows: clientId stays null until the first stored value arrives, and languageState starts empty
 * and then follows every language change. The public methods start a session, set its expiry and
 * log a background event. All work runs in viewModelScope, so it is cancelled when the view model
 * is cleared.
 */
package app.norsanor.sedmanshoesltd.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.norsanor.core.di.DefaultDispatcher
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.repository.AnalyticsRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.SessionManager
import app.norsanor.storelabcore.norsanor.SLAnalytics
import com.onesignal.OneSignal
import dagger.hilt.android.lifecycle.HiltViewModel
import io.sentry.android.core.SentryLogcatAdapter
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val analyticsRepository: AnalyticsRepository,
    private val sessionManager: SessionManager,
    private val dataStoreManager: DataStoreManager,
    @IoDispatcher
    private val ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher
    private val defaultDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Null means the stored id has not been read yet.
     */
    private val _clientId: MutableStateFlow<String?> = MutableStateFlow<String?>(null)
    val clientId = _clientId.asStateFlow()

    private val _languageState: MutableStateFlow<String> = MutableStateFlow<String>("")
    val languageState = _languageState.asStateFlow()

    /**
     * Each call launches its own coroutine and returns at once, so the order here does not decide
     * which one finishes first.
     */
    init {
        getClientId()
        savePlayerId()
        logAppOpenEvent()
        logPreviewEvent()
        logNotificationEvent(savedStateHandle)
        getLanguageAndCurrency()
    }

    private fun getClientId() {
        viewModelScope.launch(ioDispatcher) {
            // first() takes one value and stops collecting, so later changes to the stored id
            // never reach clientId.
            val clientId = dataStoreManager.getClientId().first()
            _clientId.emit(clientId)
        }
    }

    fun startSession() {
        viewModelScope.launch(defaultDispatcher) {
            sessionManager.startSession()
            // The device id is created only after startSession returns, because both calls run in
            // the same coroutine.
            dataStoreManager.createDeviceId()
        }
    }

    private fun savePlayerId() {
        viewModelScope.launch(defaultDispatcher) {
            // getDeviceState or its userId can be null, for example before the device has
            // registered, and then nothing is saved.
            val oneSignalPlayerId = OneSignal.getDeviceState()?.userId
            if (oneSignalPlayerId != null) {
                dataStoreManager.setOneSignalPlayerId(oneSignalPlayerId)
            }
        }
    }

    private fun logAppOpenEvent() {
        viewModelScope.launch(ioDispatcher) {
            SentryLogcatAdapter.e("Main View Model: ","App Open Event")
            analyticsRepository.logAppOpenEvent()
        }
    }

    private fun logPreviewEvent() {
        viewModelScope.launch(ioDispatcher) {
            val storeClientId = dataStoreManager.getClientId().first().length
        }
    }

    private fun logNotificationEvent(savedStateHandle: SavedStateHandle) {
        // The map is read once, at construction, and is null when no notification data was passed,
        // so nothing is logged.
        val incomingIntentData =
            savedStateHandle.get<HashMap<SLAnalytics.Parameter, String>>("additional_notification_data")

        viewModelScope.launch(defaultDispatcher) {
            if (incomingIntentData != null) {
                SentryLogcatAdapter.e("Main View Model: ","Notification Event")
                // A missing key passes null. The save runs in its own coroutine, so it may finish
                // after the event below is logged.
                saveCorrelationId(incomingIntentData[SLAnalytics.Parameter.correlation_id])
                analyticsRepository.logNotificationEvent(incomingIntentData.toMutableMap())
            }
        }
    }

    private fun getLanguageAndCurrency() {
        viewModelScope.launch(ioDispatcher) {
            // This collection runs for the life of the view model, so every stored language change
            // updates languageState.
            dataStoreManager.getStoreLanguage().collectLatest { language ->
                _languageState.emit(language)
            }
        }
    }

    fun logAppBackgroundEvent() {
        viewModelScope.launch(ioDispatcher) {
            analyticsRepository.logAppBackgroundEvent()
        }
    }

    fun setSessionExpiry() {
        viewModelScope.launch(defaultDispatcher) {
            sessionManager.setExpiryTime()
        }
    }

    private fun saveCorrelationId(correlationId: String?) {
        viewModelScope.launch(defaultDispatcher) {
            sessionManager.setCorrelationId(correlationId = correlationId)
        }
    }
}

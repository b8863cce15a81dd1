/*
 * Exposes notification state as a read-only StateFlow and starts observing the repository's
 * notification stream as soon as the view model is created. Each non-null list emitted replaces
 * the list held in state, and copy keeps the other fields. Analytics logging and bulk deletion are
 * fire-and-forget coroutines on the injected dispatcher, cancelled with the view model's scope.
 */
package app.norsanor.sedmanshoesltd.presentation.account.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.model.local.Notification
import app.norsanor.domain.repository.AnalyticsRepository
import app.norsanor.domain.repository.NotificationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

@HiltViewModel
class NotificationViewModel @Inject constructor(
    private val analytics: AnalyticsRepository,
    private val repository: NotificationRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
    private val _state = MutableStateFlow(NotificationState())
    /**
     * Observers read this read-only view, and only this class writes through _state.
     */
    val state = _state.asStateFlow()

    init {
        getAllNotifications()
    }

    private fun getAllNotifications() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.getAllNotifications()
            // collectLatest cancels handling of an older emission once a newer one arrives.
            response.collectLatest {
                // Null emissions are skipped, so the previous list stays in state.
                it?.let { result ->
                    _state.update {
                        it.copy(
                            notifications = result,
                        )
                    }
                }
            }
        }
    }

    fun sendAnalytics(notification: Notification) {
        viewModelScope.launch(ioDispatcher) {
            analytics.logNotificationEvent(notification)
        }
    }

    /**
     * State is not cleared here, and the list changes only through the collector started in
     * getAllNotifications.
     */
    fun deleteAllNotifications() {
        viewModelScope.launch(ioDispatcher) {
            repository.deleteAllNotifications()
        }
    }
}

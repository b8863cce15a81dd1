/*
 * Turns a scanned QR code string into a saved client id for the welcome screen. parseQRCode parses
 * the text as a URI and takes a client id from its query. If it finds one, it saves it and sets
 * openStore in the state. Otherwise it emits an invalid-QR message. Messages from the manager are
 * copied into the exposed state, and clearMessage removes one by id.
 */
package app.norsanor.sedmanshoesltd.presentation.welcome

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.norsanor.core.ResourceProvider
import app.norsanor.core.di.DefaultDispatcher
import app.norsanor.domain.UiMessage
import app.norsanor.domain.UiMessageManager
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.resources.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class WelcomeViewModel @Inject constructor(
    private val dataStoreManager: DataStoreManager,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    private val resourceProvider: ResourceProvider,
) : ViewModel() {

    private val _state = MutableStateFlow(WelcomeScreenState())
    val state: StateFlow<WelcomeScreenState> = _state.asStateFlow()

    private val uiMessageManager = UiMessageManager()

    init {
        viewModelScope.launch(defaultDispatcher) {
            // collectLatest copies each new message, or the lack of one, into state until
            // viewModelScope is cancelled.
            uiMessageManager.message.collectLatest { message ->
                _state.update { it.copy(message = message) }
            }
        }
    }

    fun parseQRCode(qrCode: String) {
        val uri = Uri.parse(qrCode)
        // getQueryParameter throws on opaque URIs such as "mailto:x", so those are rejected before
        // lookup.
        if (uri != null && uri.isHierarchical) {
            val clientId = getClientId(uri)
            // An empty value, as in "?client_id=", counts as invalid.
            if (clientId.isNullOrEmpty()) {
                invalidQRError()
            } else {
                saveClientIdAndLaunchStore(clientId)
            }
        } else {
            invalidQRError()
        }
    }

    fun saveClientIdAndLaunchStore(clientId: String) {
        viewModelScope.launch(defaultDispatcher) {
            dataStoreManager.setClientId(clientId)
            // openStore is set only after setClientId returns, so the store opens with the id
            // already saved.
            _state.update { it.copy(openStore = true) }
        }
    }

    // Returns the first query parameter present among the supported keys.
    private fun getClientId(uri: Uri): String? {
        val possibleKeys = listOf(
            "item_id",
            "client_id",
            "store",
        )
        // The list order sets priority. "?store=b&client_id=a" yields "a", and "?item_id=&store=b"
        // yields "" because an empty value still stops the search.
        for (key in possibleKeys) {
            uri.getQueryParameter(key)?.let { value ->
                return value
            }
        }
        return null
    }

    private fun invalidQRError() {
        viewModelScope.launch(defaultDispatcher) {
            val uiMessage = UiMessage(message = resourceProvider.getString(R.string.invalid_qr))
            uiMessageManager.emitMessage(message = uiMessage)
        }
    }

    fun clearMessage(id: Long) {
        viewModelScope.launch(defaultDispatcher) {
            uiMessageManager.clearMessage(id = id)
        }
    }

}

package app.norsanor.sedmanshoesltd.presentation.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.norsanor.core.Resource
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.repository.ClientRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.utils.NorsaNorCoreInitializer
import app.norsanor.sedmanshoesltd.domain.ClientInteractor
import app.norsanor.sedmanshoesltd.presentation.HomeState
import app.norsanor.sedmanshoesltd.util.NetworkMonitor
import app.shopify.data.di.ShopifyInitializer

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Loads the stored client's settings, design and homepage for the home screen, and follows the
 * connection and the cart's item count.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    networkMonitor: NetworkMonitor,
    private val clientInteractor: ClientInteractor,
    private val clientRepository: ClientRepository,
    private val dataStoreManager: DataStoreManager,
    shopifyInitialiser: ShopifyInitializer,
    norsaNorCoreInitializer: NorsaNorCoreInitializer,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val _state = MutableStateFlow(HomeState())
    val state: StateFlow<HomeState> = _state.asStateFlow()

    /**
     * Counts as online until the monitor reports otherwise.
     */
    val isOffline: StateFlow<Boolean> = networkMonitor.isOnline
        .map { !it }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    val cartTotalItems: StateFlow<Int> = dataStoreManager.getCartCount()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0)

    init {
        // Both follow the stored client id, shop domain and token, which the client load below
        // saves; the Shopify one started itself when it was built.
        norsaNorCoreInitializer.initialize()
    }

    /**
     * Loads the client, then its design and homepage. A failed part keeps what was shown before
     * and reports its message in error.
     */
    fun refresh() {
        viewModelScope.launch(ioDispatcher) {
            val clientId = dataStoreManager.getClientId().first()
            _state.update { it.copy(clientId = clientId, isLoading = true, error = null) }
            clientInteractor.getClient(clientId).collect { client ->
                when (client) {
                    is Resource.Loading -> Unit
                    is Resource.Error -> _state.update {
                        it.copy(error = client.message, isLoading = false)
                    }
                    is Resource.Success -> {
                        val design = clientRepository.getDesign(clientId)
                        val homepage = clientRepository.getHomepage(clientId)
                        _state.update {
                            it.copy(
                                client = client.data,
                                design = design.data ?: it.design,
                                homepage = homepage.data ?: it.homepage,
                                error = design.message ?: homepage.message,
                                isLoading = false,
                                showSplash = false
                            )
                        }
                    }
                }
            }
        }
    }
}

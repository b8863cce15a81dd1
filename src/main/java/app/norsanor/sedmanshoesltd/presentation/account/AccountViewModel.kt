/*
 * Builds the account screen state and publishes it as a read-only StateFlow. The platform's
 * loyalty and subscriptions integrations are read once at construction, and customer data is
 * loaded only when getCustomerDetails is called. That call runs the customer use case on the IO
 * dispatcher and maps its Resource result into the state. signOut clears the data store and then
 * the repository session. Login status is a separate flow taken from the data store.
 */
package app.norsanor.sedmanshoesltd.presentation.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.norsanor.core.Resource
import app.norsanor.core.ResourceProvider
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.repository.AccountRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.utils.NorsaNorCoreInitializer
import app.norsanor.resources.R
import app.norsanor.sedmanshoesltd.domain.GetCustomerDetails
import app.norsanor.storelabcore.subscriptions.ShopifySubscriptions

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AccountViewModel @Inject constructor(
    private val dataStore: DataStoreManager,
    private val repository: AccountRepository,
    private val getCustomer: GetCustomerDetails,
    norsaNorCore: NorsaNorCoreInitializer,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val resourceProvider: ResourceProvider,
) : ViewModel() {

    /**
     * Only this class writes the state; each update uses copy, so fields a step does not name keep
     * their values.
     */
    private val _state = MutableStateFlow(AccountState())
    val state: StateFlow<AccountState> = _state.asStateFlow()

    /**
     * Starts as false until the data store emits, and keeps the upstream collection alive for 5
     * seconds after the last subscriber leaves.
     */
    val isLoggedIn: StateFlow<Boolean> = dataStore.isSignedIn
        .stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5.toDuration(DurationUnit.SECONDS)),
            false
        )

    init {
        // Any non-null loyalty integration sets the flag; the integration object itself is not
        // kept.
        norsaNorCore.platform?.customerLoyaltyIntegration?.let {
            _state.update { state -> state.copy(hasLoyaltyIntegration = true) }
        }

        norsaNorCore.platform?.subscriptionsIntegration?.let {
            // A subscriptions integration of any other type leaves both subscription fields at
            // their defaults.
            if (it is ShopifySubscriptions) {
                val url = it.manageSubscriptionsURL

                _state.update { state ->
                    state.copy(
                        manageSubscriptionsUrl = url,
                        hasSubscriptionsIntegration = true,
                    )
                }

            }
        }
    }

    fun getCustomerDetails() {
        viewModelScope.launch(ioDispatcher) {
            // getCustomer is called once, so this handles a single result; it may be null, and
            // then nothing changes.
            when (val resource = getCustomer()) {

                is Resource.Error -> {
                    // A null error message falls back to a localized string.
                    _state.update {
                        it.copy(
                            error = resource.message ?: resourceProvider.getString(
                                R.string.error_getting_customer_details
                            ),
                            isLoading = false
                        )
                    }
                }

                is Resource.Success -> {
                    // With null data the state is left as it was, so isLoading is not cleared
                    // here.
                    resource.data?.let { customer ->
                        _state.update { it.copy(isLoading = false, customer = customer) }
                    }
                }

                is Resource.Loading -> {
                    _state.update { it.copy(isLoading = true) }
                }

                null -> Unit
            }
        }
    }

    fun signOut() {
        viewModelScope.launch(ioDispatcher) {
            // Both calls run in one coroutine, so the repository sign-out starts only after
            // dataStore.signOut returns without throwing.
            dataStore.signOut()
            repository.signOutCustomer()
        }
    }

}

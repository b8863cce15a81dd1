/*
 * Keeps the customer profile form in one StateFlow: it loads the stored customer into it at start,
 * lets the UI edit fields, validates and submits changes, and deletes the account. Edits arrive
 * through onEvent, and Submit and Delete each start an IO coroutine that reads a stored credential
 * once, calls a repository, and reports the outcome through isLoading, showDialog, dialogTitle and
 * error. Success messages go into the error field too, so one dialog serves both outcomes until
 * closeDialog hides it.
 */
package app.norsanor.sedmanshoesltd.presentation.account.details

import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.norsanor.core.Resource
import app.norsanor.core.ResourceProvider
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.repository.AccountRepository
import app.norsanor.domain.repository.CustomerRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.resources.R
import app.norsanor.sedmanshoesltd.domain.ValidateEmail
import app.norsanor.sedmanshoesltd.domain.ValidateName
import app.norsanor.sedmanshoesltd.domain.ValidatePhone
import dagger.hilt.android.lifecycle.HiltViewModel
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class UserViewModel @Inject constructor(
    private val resourceProvider: ResourceProvider,
    private val validateEmail: ValidateEmail,
    private val validateName: ValidateName,
    private val validatePhone: ValidatePhone,
    private val repository: AccountRepository,
    private val customerRepository: CustomerRepository,
    private val dataStoreManager: DataStoreManager,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Every writer goes through update on this flow, and the UI observes only the read-only view
     * below.
     */
    private val _state = MutableStateFlow(UserState())
    val state: StateFlow<UserState> = _state.asStateFlow()

    init {
        // Starts the customer collection as soon as the ViewModel is created, so the fields fill
        // in once the stored customer is available.
        getCustomer()
    }

    /**
     * Field events only copy the new text into state; no validation runs until Submit.
     */
    fun onEvent(event: UserUpdateEvent) {
        when (event) {
            is UserUpdateEvent.EmailChanged -> {
                _state.update { it.copy(email = event.email) }
            }
            is UserUpdateEvent.FirstNameChanged -> {
                _state.update { it.copy(firstName = event.firstName) }
            }
            is UserUpdateEvent.LastNameChanged -> {
                _state.update { it.copy(lastName = event.lastName) }
            }
            is UserUpdateEvent.PhoneChanged -> {
                _state.update { it.copy(phone = event.phone) }
            }
            is UserUpdateEvent.Submit -> {
                updateUserDetails()
            }
            is UserUpdateEvent.Delete -> {
                deleteUserAccount()
            }
        }
    }

    private fun updateUserDetails() {
        // Captured before the coroutine starts, so the values sent are the ones present at submit
        // time, not later edits.
        val state = state.value
        // An invalid form stops here with no network call; the per-field error messages were
        // already written by the check.
        if (isValidUserUpdateForm()) {
            viewModelScope.launch(ioDispatcher) {
                // first takes the current token once instead of observing later changes.
                val accessToken = dataStoreManager.getAccessToken().first()
                val result =
                    customerRepository.updateCustomerDetails(
                        accessToken,
                        state.firstName,
                        state.lastName,
                        state.email,
                        state.phone
                    )
                // The result is a single returned value, so isLoading becomes true only if the
                // repository returns Loading; nothing sets it before the call.
                when (result) {
                    is Resource.Loading -> {
                        _state.update {
                            it.copy(isLoading = true)
                        }
                    }
                    is Resource.Success -> {
                        // A Success with null data changes nothing, so no dialog appears.
                        result.data?.let {
                            repository.saveCustomerDetails(it)
                            val message =
                                resourceProvider.getString(R.string.successfully_updated_details)
                            // The success text goes into error, and the same update title is used
                            // as on failure.
                            _state.update {
                                it.copy(
                                    isLoading = false,
                                    showDialog = true,
                                    dialogTitle = resourceProvider.getString(R.string.update),
                                    error = message
                                )
                            }
                        }
                    }
                    is Resource.Error -> {
                        // Falls back to a generic string when the Error carries no message.
                        val message = result.message
                            ?: resourceProvider.getString(R.string.something_went_wrong_at_sign_up)
                        _state.update {
                            it.copy(
                                isLoading = false,
                                showDialog = true,
                                dialogTitle = resourceProvider.getString(R.string.update),
                                error = message
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * All four validators run even after one fails, so every field's message is applied in one
     * update; each error field takes its validator's message, including fields that passed.
     */
    private fun isValidUserUpdateForm(): Boolean {
        val newState = state.value
        val emailResult = validateEmail(newState.email)
        val firstNameResult = validateName(newState.firstName)
        val lastNameResult = validateName(newState.lastName)
        val phoneResult = validatePhone(newState.phone)

        val hasError = listOf(
            emailResult,
            firstNameResult,
            lastNameResult,
            phoneResult
        ).any { !it.successful }
        return if (hasError) {
            _state.update {
                it.copy(
                    firstNameError = firstNameResult.errorMessage,
                    lastNameError = lastNameResult.errorMessage,
                    emailError = emailResult.errorMessage,
                    phoneError = phoneResult.errorMessage
                )
            }
            false
        } else {
            // A fully valid form clears every error field to an empty string.
            _state.update {
                it.copy(
                    firstNameError = "",
                    lastNameError = "",
                    emailError = "",
                    phoneError = ""
                )
            }
            true
        }
    }

    private fun getCustomer() {
        viewModelScope.launch(ioDispatcher) {
            // The collection runs for the ViewModel's lifetime, and each emission overwrites the
            // four form fields, unsaved edits included. A null customer leaves state untouched.
            // Missing names or phone become empty strings.
            repository.getCustomer().collectLatest { customer ->
                customer?.let {
                    _state.update { state ->
                        state.copy(
                            id = it.id,
                            firstName = it.firstName ?: "",
                            lastName = it.lastName ?: "",
                            email = it.email,
                            phone = it.phone ?: ""
                        )
                    }
                }
            }
        }
    }

    /**
     * Only hides the dialog; the title and message stay in state until the next result replaces
     * them.
     */
    fun closeDialog() {
        _state.update { it.copy(showDialog = false) }
    }

    private fun deleteUserAccount() {
        viewModelScope.launch(ioDispatcher) {
            // The client id is read once from the data store.
            val clientId = dataStoreManager.getClientId().first()
            // A null or empty id ends the coroutine silently, with no dialog and no loading
            // change.
            val encodeId = encodeString(state.value.id) ?: return@launch
            val result = repository.deleteCustomer(clientId, encodeId)
            when (result) {
                is Resource.Success -> {
                    // signOut starts its own coroutine, so accountDeleted is set without waiting for
                    // the stored session to be cleared.
                    signOut()
                    _state.update {
                        it.copy(
                            isLoading = false,
                            accountDeleted = true
                        )
                    }
                }
                is Resource.Loading -> {
                    // As with updates, this branch runs only if the repository itself returns
                    // Loading.
                    _state.update { it.copy(isLoading = true) }
                }
                is Resource.Error -> {
                    // A missing error message becomes an empty string under the account title.
                    val message = result.message ?: ""
                    val title = resourceProvider.getString(R.string.account)
                    _state.update {
                        it.copy(
                            isLoading = false,
                            showDialog = true,
                            dialogTitle = title,
                            error = message
                        )
                    }
                }
            }
        }
    }

    // Base64-encodes the customer id; returns null when there is no id
    private fun encodeString(str: String?): String? {
        // Handles both null and "" so callers need only one check.
        if (str.isNullOrEmpty()) {
            return null
        }
        // Charset.forName with the UTF-8 name resolves to UTF-8, so non-ASCII ids encode as their
        // UTF-8 bytes.
        val byteArray = str.toByteArray(Charset.forName(StandardCharsets.UTF_8.toString()))
        // NO_WRAP keeps the output on one line, so "abc" is sent as "YWJj".
        return Base64.encodeToString(byteArray, Base64.NO_WRAP)
    }

    private fun signOut() {
        // Runs sequentially in one coroutine: the data store session is cleared first, then the
        // repository signs the customer out.
        viewModelScope.launch(ioDispatcher) {
            dataStoreManager.signOut()
            repository.signOutCustomer()
        }
    }
}

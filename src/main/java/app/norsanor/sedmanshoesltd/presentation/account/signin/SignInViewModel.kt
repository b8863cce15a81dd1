/*
 * Holds the sign-in screen's state in one StateFlow and turns user events into updates of it.
 * Field edits arrive through onEvent; a submit validates email and password, each writing its own
 * error into the state, and signIn runs on the IO dispatcher only when both pass. A successful
 * sign-in stores the token, its expiry and a signed-in flag, then logs an analytics event. Sign-in
 * failures and both reset-password outcomes open a dialog whose title and text come from the
 * state. closeDialog hides that dialog and clears the password.
 */
package app.norsanor.sedmanshoesltd.presentation.account.signin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.norsanor.core.Resource
import app.norsanor.core.ResourceProvider
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.repository.AccountRepository
import app.norsanor.domain.repository.AnalyticsRepository
import app.norsanor.domain.repository.CustomerRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.resources.R
import app.norsanor.sedmanshoesltd.domain.ValidateEmail
import app.norsanor.sedmanshoesltd.domain.ValidationResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SignInViewModel @Inject constructor(
    private val validateEmail: ValidateEmail,
    private val dataStore: DataStoreManager,
    private val repository: AccountRepository,
    private val customerRepository: CustomerRepository,
    private val analyticsModule: AnalyticsRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val resourceProvider: ResourceProvider
) :
    ViewModel() {

    /**
     * Every change goes through update with copy, so each write swaps in a whole new immutable
     * state.
     */
    private val _state = MutableStateFlow(SignInState())
    val state: StateFlow<SignInState> = _state.asStateFlow()

    fun onEvent(event: SignInEvent) {
        when (event) {
            is SignInEvent.EmailChanged -> {
                _state.update {
                    it.copy(email = event.email.trim())
                }
            }

            is SignInEvent.PasswordChanged -> {
                _state.update {
                    // The password is stored exactly as typed, spaces included.
                    it.copy(password = event.password)
                }
            }

            is SignInEvent.Submit -> {
                // Both fields are validated, so each error reflects the current input.
                if (isValidSignInForm()) {
                    signIn()
                }
            }
        }
    }

    private fun signIn() {
        // Email and password are read from state.value when the coroutine runs, not when submit
        // was pressed.
        viewModelScope.launch(ioDispatcher) {
            val result = customerRepository.signInCustomer(
                state.value.email,
                state.value.password
            )
            when (result) {
                is Resource.Loading -> {
                    _state.update {
                        it.copy(
                            isLoading = true
                        )
                    }
                }

                is Resource.Success -> {
                    // A Success with null data changes nothing: no token is saved and isLoggedIn
                    // stays false.
                    result.data?.let { token ->
                        dataStore.setAccessTokenAndTokenExpiry(
                            token.accessToken,
                            token.expiresAt
                        )
                        // The token and expiry are saved before the signed-in flag and before
                        // isLoggedIn is set in state, in that order.
                        dataStore.setIsSignedIn(true)
                        _state.update {
                            it.copy(
                                isLoggedIn = true,
                                isLoading = false
                            )
                        }
                        // The login event is logged only after the state already reports the user
                        // as signed in.
                        analyticsModule.logLoginEvent()
                    }
                }

                is Resource.Error -> {
                    _state.update {
                        // A null message from the repository falls back to the could_not_sign_in
                        // string, and this path always uses the log_in title.
                        it.copy(
                            isLoading = false,
                            error = result.message ?: resourceProvider.getString(R.string.could_not_sign_in),
                            title = resourceProvider.getString(R.string.log_in),
                            showDialog = true
                        )
                    }
                }
            }
        }
    }

    fun resetPassword() {
        // The email check runs first and writes emailError, so an invalid address shows the field
        // error and sends no request. The password is not checked here.
        if (validateEmail()) {
            viewModelScope.launch(ioDispatcher) {
                // first() takes the current client id once from the data store flow and then stops
                // collecting.
                val clientId = dataStore.clientId.first()
                val result = repository.resetCustomerPassword(clientId, state.value.email)
                when (result) {
                    is Resource.Loading -> {
                        _state.update {
                            it.copy(
                                isLoading = true
                            )
                        }
                    }

                    is Resource.Success -> {
                        // The success message is shown through the same error dialog used for
                        // failures.
                        result.data?.let { message ->
                            _state.update {
                                it.copy(
                                    isLoading = false,
                                    error = message,
                                    title = resourceProvider.getString(R.string.reset_password),
                                    showDialog = true
                                )
                            }
                        }
                    }
                    is Resource.Error -> {
                        _state.update {
                            // Falls back to the error_resetting_password string when the message
                            // is null.
                            it.copy(
                                isLoading = false,
                                error = result.message ?: resourceProvider.getString(R.string.error_resetting_password),
                                title = resourceProvider.getString(R.string.reset_password),
                                showDialog = true
                            )
                        }
                    }
                }
            }
        }
    }

    private fun isValidSignInForm(): Boolean {
        // Both checks are stored in locals before combining, because && would skip
        // validatePassword when the email fails and leave an old passwordError showing.
        val emailValid = validateEmail()
        val passwordValid = validatePassword()
        return emailValid && passwordValid
    }

    private fun validateEmail(): Boolean {
        // This one-argument call goes to the injected validateEmail, not to this method. Its
        // errorMessage, null or not, replaces emailError.
        val emailResult = validateEmail(state.value.email)
        _state.update {
            it.copy(emailError = emailResult.errorMessage)
        }
        return emailResult.successful
    }

    private fun validatePassword(): Boolean {
        // Only an empty password fails. A password made only of spaces passes, since nothing here
        // trims it.
        val passwordResult = if (state.value.password.isEmpty()) {
            ValidationResult(
                false,
                resourceProvider.getString(R.string.password_cannot_be_blank)
            )
        } else {
            ValidationResult(true)
        }
        _state.update {
            it.copy(passwordError = passwordResult.errorMessage)
        }
        return passwordResult.successful
    }

    fun closeDialog() {
        // Clearing the password means a retry after the dialog needs it typed again. The error and
        // title stay in state but are hidden.
        _state.update {
            it.copy(
                showDialog = false,
                password = ""
            )
        }
    }
}

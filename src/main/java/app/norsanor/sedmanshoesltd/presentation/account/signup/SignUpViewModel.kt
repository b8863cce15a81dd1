/*
 * Holds the sign-up form as one StateFlow of SignUpState that the screen renders and changes only
 * through onEvent. Field events copy new text into the state. Submit validates every field, writes
 * the errors, and only when all pass calls the repository on the IO dispatcher. Either outcome is
 * shown through showDialog and the message in error, and closeDialog hides it.
 */
package app.norsanor.sedmanshoesltd.presentation.account.signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.norsanor.core.Resource
import app.norsanor.core.ResourceProvider
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.repository.AnalyticsRepository
import app.norsanor.domain.repository.CustomerRepository
import app.norsanor.resources.R
import app.norsanor.sedmanshoesltd.domain.ValidateConfirmPassword
import app.norsanor.sedmanshoesltd.domain.ValidateEmail
import app.norsanor.sedmanshoesltd.domain.ValidateName
import app.norsanor.sedmanshoesltd.domain.ValidatePassword
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SignUpViewModel @Inject constructor(
    private val resourceProvider: ResourceProvider,
    private val validateEmail: ValidateEmail,
    private val validateName: ValidateName,
    private val validatePassword: ValidatePassword,
    private val validateConfirmPassword: ValidateConfirmPassword,
    private val customerRepository: CustomerRepository,
    private val analyticsRepository: AnalyticsRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    private val _state = MutableStateFlow(SignUpState())
    val state: StateFlow<SignUpState> = _state.asStateFlow()

    fun onEvent(event: SignUpEvent) {
        when (event) {
            is SignUpEvent.FirstNameChanged -> _state.update { it.copy(firstName = event.firstName) }
            is SignUpEvent.LastNameChanged -> _state.update { it.copy(lastName = event.lastName) }
            is SignUpEvent.EmailChanged -> _state.update { it.copy(email = event.email.trim()) }
            is SignUpEvent.PasswordChanged -> _state.update { it.copy(password = event.password) }
            is SignUpEvent.ConfirmPasswordChanged ->
                _state.update { it.copy(confirmPassword = event.confirmPassword) }
            is SignUpEvent.Submit -> if (isValidSignUpForm()) signUp()
        }
    }

    /**
     * Every field is checked, so each one shows its own error at once.
     */
    private fun isValidSignUpForm(): Boolean {
        val form = state.value
        val firstNameResult = validateName(form.firstName)
        val lastNameResult = validateName(form.lastName)
        val emailResult = validateEmail(form.email)
        val passwordResult = validatePassword(form.password)
        // The confirm check compares against the password as it is now in state, so a later change
        // to either field is only rechecked on the next Submit.
        val confirmPasswordResult = validateConfirmPassword(form.password, form.confirmPassword)
        _state.update {
            it.copy(
                firstNameError = firstNameResult.errorMessage,
                lastNameError = lastNameResult.errorMessage,
                emailError = emailResult.errorMessage,
                passwordError = passwordResult.errorMessage,
                confirmPasswordError = confirmPasswordResult.errorMessage
            )
        }
        // Example: if only the last-name result is unsuccessful, all() returns false and signUp is
        // not called, yet all five error texts were already written above.
        return listOf(firstNameResult, lastNameResult, emailResult, passwordResult, confirmPasswordResult).all { it.successful }
    }

    private fun signUp() {
        // Loading is set before the coroutine starts, so the screen can show progress at once.
        _state.update { it.copy(isLoading = true) }
        viewModelScope.launch(ioDispatcher) {
            // The form is read again inside the coroutine, so edits made after Submit but before
            // this line are what get sent.
            val form = state.value
            when (val result = customerRepository.signUpCustomer(form.firstName, form.lastName, form.email, form.password)) {
                is Resource.Success -> {
                    // On success the error field carries the "please log in" text shown in the
                    // dialog; it does not mean something failed.
                    _state.update {
                        it.copy(
                            isLoading = false,
                            success = true,
                            showDialog = true,
                            error = resourceProvider.getString(R.string.user_created_please_login)
                        )
                    }
                    // The sign-up is logged to analytics only after the state already shows
                    // success.
                    analyticsRepository.logSignUpEvent()
                }

                else -> _state.update {
                    // Any non-success result shows the repository's message, or a generic sign-up
                    // failure text when that message is null. success stays false, so closing this
                    // dialog keeps the form.
                    it.copy(
                        isLoading = false,
                        showDialog = true,
                        error = result.message
                            ?: resourceProvider.getString(R.string.something_went_wrong_at_sign_up)
                    )
                }
            }
        }
    }

    fun closeDialog() {
        _state.update { it.copy(showDialog = false) }
    }
}

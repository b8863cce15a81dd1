/*
 * Renders the sign-up form as a Compose screen that draws its fields from a SignUpViewModel state
 * and sends each edit back as a SignUpEvent. SignUpScreen wraps the form in a Scaffold with a
 * back-navigating top bar and passes its inner padding down. SignUpForm collects the view model's
 * state, draws five text fields and a submit button, and shows a dialog when the state asks for
 * one. Data moves one way: input becomes an event, the view model updates state, and recomposition
 * redraws the values, errors and dialog from it.
 */
package app.norsanor.sedmanshoesltd.presentation.account.signup

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.norsanor.common.components.CustomButton
import app.norsanor.common.components.CustomTextField
import app.norsanor.common.components.InfoAlertDialog
import app.norsanor.common.components.NavigateBackAppBar
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.resources.R

/**
 * The view model defaults to hiltViewModel(), so callers such as tests or previews can pass their
 * own instance instead.
 */
@Composable
fun SignUpScreen(
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier,
    model: SignUpViewModel = hiltViewModel()
) {
    // The caller's modifier is combined with the Scaffold's inner padding so the form starts below
    // the top bar rather than under it.
    Scaffold(
        topBar = { NavigateBackAppBar(title = stringResource(R.string.sign_up), navigateUp = navigateUp) }
    ) { innerPadding ->
        SignUpForm(navigateUp, model, modifier = modifier.padding(innerPadding))
    }
}

/**
 * Holds no state of its own: every value shown comes from viewModel.state and every change goes
 * out through viewModel.onEvent or closeDialog.
 */
@Composable
fun SignUpForm(
    navigateUp: () -> Unit,
    viewModel: SignUpViewModel,
    modifier: Modifier = Modifier
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and the
    // delegate makes each read of state below trigger recomposition when it changes.
    val state by viewModel.state.collectAsStateWithLifecycle()

    val design = LocalNorsaNorDesign.current

    // Test tags come from string resources so UI tests can find each field and the button by the
    // same resource values.
    val testTagSignUpFirstNameField = stringResource(R.string.test_tags_sign_up_first_name_field)
    val testTagSignUpLastNameField = stringResource(R.string.test_tags_sign_up_last_name_field)
    val testTagSignUpEmailField = stringResource(R.string.test_tags_sign_up_email_field)
    val testTagSignUpPasswordField = stringResource(R.string.test_tags_sign_up_password_field)
    val testTagSignUpConfirmPasswordField = stringResource(R.string.test_tags_sign_up_confirm_password_field)
    val testTagSignUpButton = stringResource(R.string.test_tags_sign_up_button)

    // The whole form sits in one item, so the LazyColumn here mainly gives the form scrolling when
    // it is taller than the screen.
    LazyColumn(
        modifier = modifier
            .padding(16.dp)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            // A field shows as in error exactly when its error string is non-empty, so an empty
            // string means valid and the view model must clear it to remove the error look.
            CustomTextField(
                value = state.firstName,
                isError = state.firstNameError.isNotEmpty(),
                placeholder = stringResource(R.string.first_name),
                onValueChange = { viewModel.onEvent(SignUpEvent.FirstNameChanged(it)) },
                error = state.firstNameError,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                testTagForTextField = testTagSignUpFirstNameField
            )
            Spacer(Modifier.height(15.dp))
            CustomTextField(
                value = state.lastName,
                isError = state.lastNameError.isNotEmpty(),
                placeholder = stringResource(R.string.last_name),
                onValueChange = { viewModel.onEvent(SignUpEvent.LastNameChanged(it)) },
                error = state.lastNameError,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                testTagForTextField = testTagSignUpLastNameField
            )
            Spacer(Modifier.height(15.dp))
            CustomTextField(
                value = state.email,
                isError = state.emailError.isNotEmpty(),
                placeholder = stringResource(R.string.email),
                onValueChange = { viewModel.onEvent(SignUpEvent.EmailChanged(it)) },
                error = state.emailError,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
                testTagForTextField = testTagSignUpEmailField
            )
            Spacer(Modifier.height(15.dp))
            // PasswordVisualTransformation masks only what is drawn; the plain text still goes
            // through PasswordChanged into state.password.
            CustomTextField(
                value = state.password,
                isError = state.passwordError.isNotEmpty(),
                placeholder = stringResource(R.string.password),
                onValueChange = { viewModel.onEvent(SignUpEvent.PasswordChanged(it)) },
                error = state.passwordError,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Next
                ),
                visualTransformation = PasswordVisualTransformation(),
                testTagForTextField = testTagSignUpPasswordField
            )
            Spacer(Modifier.height(15.dp))
            // ImeAction.Done ends the Next chain of the earlier fields; it does not submit, since
            // only the button sends Submit.
            CustomTextField(
                value = state.confirmPassword,
                isError = state.confirmPasswordError.isNotEmpty(),
                placeholder = stringResource(R.string.confirm_password),
                onValueChange = { viewModel.onEvent(SignUpEvent.ConfirmPasswordChanged(it)) },
                error = state.confirmPasswordError,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                visualTransformation = PasswordVisualTransformation(),
                testTagForTextField = testTagSignUpConfirmPasswordField
            )
            Spacer(Modifier.height(50.dp))
            // Submit carries no values, so the view model must work from the field values it
            // already holds in state.
            CustomButton(
                design = design.buttons,
                text = stringResource(R.string.sign_up),
                onClick = { viewModel.onEvent(SignUpEvent.Submit) },
                modifier = Modifier
                    .width(150.dp)
                    .height(40.dp),
                testTagForButtonText = testTagSignUpButton
            )
            // The same dialog is used for both outcomes, with state.error as its message.
            if (state.showDialog) {
                InfoAlertDialog(
                    showDialog = state.showDialog,
                    title = stringResource(R.string.sign_up),
                    message = state.error,
                    setShowDialog = {
                        if (state.success) {
                            // On success, dismissing the dialog leaves the screen through
                            // navigateUp; otherwise it calls closeDialog and the user stays on the
                            // form to correct it.
                            navigateUp()
                        } else {
                            viewModel.closeDialog()
                        }
                    }
                )
            }
        }
    }
}

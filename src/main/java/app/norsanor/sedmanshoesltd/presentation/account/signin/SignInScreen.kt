/*
 * Builds the Compose sign-in screen. An outer SignInScreen wraps the form in a scaffold with a
 * back bar, a loading dialog, an error dialog and an optional contact footer. Both SignInScreen
 * overloads collect the same SignInViewModel state. The form sends field edits and submit as
 * SignInEvent values, and the outer layer reacts to the isLoading, isLoggedIn and dialog fields.
 * The contact footer opens a mail app for the client address; if no app accepts the intent, it
 * copies the address to the clipboard instead.
 */
package app.norsanor.sedmanshoesltd.presentation.account.signin

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norsanor.common.components.CustomButton
import app.norsanor.common.components.CustomTextField
import app.norsanor.common.components.InfoAlertDialog
import app.norsanor.common.components.NavigateBackAppBar
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.domain.ClientState
import app.norsanor.resources.R
import com.maxkeppeker.sheets.core.models.base.rememberUseCaseState
import com.maxkeppeler.sheets.state.StateDialog
import com.maxkeppeler.sheets.state.models.ProgressIndicator
import com.maxkeppeler.sheets.state.models.State
import com.maxkeppeler.sheets.state.models.StateConfig

/**
 * Outer screen that owns the Scaffold. The default view model comes from Hilt and is handed to the
 * inner overload, so both layers observe one state instance.
 */
@Composable
fun SignInScreen(
    navigateUp: () -> Unit,
    openSignUp: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SignInViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Client name and email are read once and kept across recompositions by remember, so the
    // footer shows the values present when the screen first entered composition.
    val clientName = remember { ClientState.clientName }
    val clientEmail = remember { ClientState.clientEmail }
    Scaffold(
        topBar = {
            NavigateBackAppBar(
                title = stringResource(R.string.sign_in),
                navigateUp = navigateUp
            )
        },
        bottomBar = {
            if (clientEmail.isNullOrEmpty().not()) {
                // The footer is composed only when the email is neither null nor empty, so
                // ContactUs never builds a mailto URI from an empty address through this path.
                ContactUs(context, clientName, clientEmail)
            }
        },
        content = {
            val state by viewModel.state.collectAsStateWithLifecycle()
            val loadingDialogState = rememberUseCaseState()

            if (state.isLoading) loadingDialogState.show() else loadingDialogState.hide()

            StateDialog(
                state = loadingDialogState,
                config = StateConfig(
                    state = State.Loading(
                        labelText = stringResource(R.string.label_loading),
                        indicator = ProgressIndicator.Linear(),
                    )
                )
            )
            SignInScreen(
                openSignUp = openSignUp,
                viewModel = viewModel,
                modifier = modifier.padding(it)
            )
            if (state.isLoggedIn) {
                // LaunchedEffect keyed on Unit runs navigateUp once while this branch stays
                // composed, rather than on every recomposition that still sees isLoggedIn as true.
                LaunchedEffect(Unit) { navigateUp() }
            } else {
                // The error dialog exists only while not logged in, and its visibility follows
                // state.showDialog. Dismissing it calls closeDialog so the view model clears that
                // flag; otherwise the dialog would reappear on the next recomposition.
                InfoAlertDialog(
                    showDialog = state.showDialog,
                    title = state.title,
                    message = state.error,
                    setShowDialog = { viewModel.closeDialog() }
                )
            }
        }
    )
}

/**
 * Form body with no default view model, so callers must pass the instance the outer screen already
 * holds. It renders only from state and reports input back as events.
 */
@Composable
fun SignInScreen(
    openSignUp: () -> Unit,
    viewModel: SignInViewModel,
    modifier: Modifier = Modifier
) {
    val design = LocalNorsaNorDesign.current
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Test tags come from string resources so that UI tests can locate the email field, password
    // field and button by the same shared values.
    val signInEmailTestTag = stringResource(R.string.test_tags_sign_in_email_field)
    val signInPasswordTestTag = stringResource(R.string.test_tags_sign_in_password_field)
    val signInButtonTestTag = stringResource(R.string.test_tags_sign_in_button)
    Surface(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Every keystroke goes to the view model as EmailChanged and the field shows
            // state.email back, so the view model holds the text. The field is marked as an error
            // whenever emailError is non-empty.
            CustomTextField(
                value = state.email,
                isError = state.emailError.isNotEmpty(),
                error = state.emailError,
                placeholder = stringResource(id = R.string.email),
                onValueChange = { viewModel.onEvent(SignInEvent.EmailChanged(it)) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
                testTagForTextField = signInEmailTestTag
            )
            Spacer(modifier = Modifier.height(15.dp))
            // The password field follows the same pattern but masks its input, and ImeAction.Done
            // marks it as the last field in the form.
            CustomTextField(
                value = state.password,
                isError = state.passwordError.isNotEmpty(),
                error = state.passwordError,
                placeholder = stringResource(R.string.password),
                onValueChange = { viewModel.onEvent(SignInEvent.PasswordChanged(it)) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                visualTransformation = PasswordVisualTransformation(),
                testTagForTextField = signInPasswordTestTag
            )
            Spacer(modifier = Modifier.height(50.dp))
            // Submit carries no data; the view model validates and signs in using the email and
            // password it already received through the change events.
            CustomButton(
                design = design.buttons,
                text = stringResource(R.string.sign_in),
                onClick = { viewModel.onEvent(SignInEvent.Submit) },
                modifier = Modifier
                    .width(150.dp)
                    .height(40.dp),
                testTagForButtonText = signInButtonTestTag
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Forgot-password calls resetPassword directly instead of going through onEvent, so it
            // uses whatever email the state currently holds.
            TextButton(
                onClick = {
                    viewModel.resetPassword()
                },
                content = {
                    Text(text = stringResource(R.string.forgot_password))
                }
            )
            Spacer(modifier = Modifier.height(30.dp))
            // A 1dp-high spacer with a light grey background, at 90% width, acts as a divider
            // between sign-in and the sign-up prompt.
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth(.9f)
                    .background(color = Color.LightGray)
            )
            Spacer(modifier = Modifier.height(30.dp))
            Text(text = stringResource(R.string.dont_have_an_account))
            TextButton(
                onClick = { openSignUp() },
                content = {
                    Text(text = stringResource(R.string.sign_up), color = MaterialTheme.colors.primary)
                }
            )
        }
    }
}

/**
 * Footer row with a prompt and a contact link; activity must be able to start activities, since it
 * is used directly for the mail intent.
 */
@Composable
fun ContactUs(activity: Context, clientName: String, clientEmail: String?, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(R.string.facing_any_issues),
            modifier = Modifier.align(Alignment.CenterVertically)
        )
        // ACTION_SENDTO with a mailto URI asks only email apps to handle the address.
        TextButton(
            onClick = {
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:" + clientEmail)
                try {
                    // startActivity throws when no installed app can handle the intent. The catch
                    // turns that into a clipboard copy, so the user still gets the address.
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    copyCustomerEmailToClipboard(activity, clientName, clientEmail)
                }
            },
            content = {
                Text(
                    text = stringResource(R.string.contact_us),
                    textAlign = TextAlign.Right,
                    textDecoration = TextDecoration.Underline
                )
            }
        )
    }
}

/**
 * Puts the email on the clipboard as plain text, with clientName as the clip label, then shows a
 * toast on older Android versions.
 */
fun copyCustomerEmailToClipboard(activity: Context, clientName: String, clientEmail: String?) {
    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(clientName, clientEmail)
    clipboard.setPrimaryClip(clip)
    showToastForAndroidSDKVersion12OrLessThan(activity)
}

private fun showToastForAndroidSDKVersion12OrLessThan(activity: Context) {
    // The toast appears only on API 32 (S_V2) and below, because Android 13 and later show their
    // own system confirmation when content is copied; showing a toast there would duplicate it.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
        Toast.makeText(
            activity,
            R.string.contact_us_email_copied_to_clipboard,
            Toast.LENGTH_SHORT
        ).show()
    }
}

/*
 * Shows the signed-in user's editable details and lets them update or delete the account, all
 * through a view model that owns the form state. Each keystroke becomes a UserUpdateEvent, and the
 * screen redraws from the collected state, including per-field error texts and an info dialog.
 * Account deletion takes two steps: a local flag opens a confirmation dialog, and only its confirm
 * action sends Delete. When the state later reports the account as deleted, the screen calls
 * navigateUp.
 */
package app.norsanor.sedmanshoesltd.presentation.account.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norsanor.common.components.ConfirmAlertDialog
import app.norsanor.common.components.CustomButton
import app.norsanor.common.components.CustomTextField
import app.norsanor.common.components.InfoAlertDialog
import app.norsanor.common.components.NavigateBackAppBar
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.domain.model.norsanor.design.ButtonStyle
import app.norsanor.resources.R

/**
 * Renders the details form; the model defaults to the Hilt-provided UserViewModel, and navigateUp
 * is used both by the app bar back arrow and after deletion.
 */
@Composable
fun UserDetailsScreen(
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier,
    model: UserViewModel = hiltViewModel(),
) {
    // Collected with lifecycle awareness, so updates are only gathered while the screen is at
    // least started; every read of state.value below makes the screen recompose when the view
    // model emits.
    val state = model.state.collectAsStateWithLifecycle()
    val design = LocalNorsaNorDesign.current
    // Local flag for the delete confirmation only, separate from state.value.showDialog, which the
    // view model controls; plain remember keeps it across recompositions but not across a
    // configuration change.
    var showDialog by remember { mutableStateOf(false) }
    // Test tags come from string resources and are passed to each text field so UI tests can
    // locate the fields.
    val testTagFirstName = stringResource(id = R.string.test_tags_account_my_details_first_name_field)
    val testTagLastName = stringResource(id = R.string.test_tags_account_my_details_last_name_field)
    val testTagPhone = stringResource(id = R.string.test_tags_account_my_details_phone_number_field)
    val testTagEmail = stringResource(id = R.string.test_tags_account_my_details_email_field)

    // Leave the screen once the account has been deleted
    if (state.value.accountDeleted) {
        // Keyed on Unit, the effect starts once when this branch enters composition, so navigateUp
        // is not called again on every recomposition while accountDeleted stays true.
        LaunchedEffect(Unit) { navigateUp() }
    }
    // The Scaffold's innerPadding keeps content clear of the top app bar.
    Scaffold(
        modifier = modifier,
        topBar = { NavigateBackAppBar(stringResource(R.string.my_details), navigateUp) }) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(16.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // Only this inner column takes innerPadding, while the outer column adds 16dp all
            // round; with SpaceBetween the fields sit at the top and the buttons at the bottom.
            Column(modifier = Modifier.padding(innerPadding)) {
                // An empty error string means the field is valid. Any non-empty message marks the
                // field as an error and is shown below it.
                CustomTextField(
                    value = state.value.firstName,
                    isError = state.value.firstNameError.isNotEmpty(),
                    placeholder = stringResource(R.string.first_name),
                    onValueChange = { model.onEvent(UserUpdateEvent.FirstNameChanged(it)) },
                    error = state.value.firstNameError,
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Next,
                        keyboardType = KeyboardType.Text,
                    ),
                    testTagForTextField = testTagFirstName
                )

                // A fixed 15dp gap separates each pair of fields.
                Spacer(modifier = Modifier.height(15.dp))

                // Same pattern as first name: the field value is read from state and each change
                // goes back as an event.
                CustomTextField(
                    value = state.value.lastName,
                    isError = state.value.lastNameError.isNotEmpty(),
                    placeholder = stringResource(R.string.last_name),
                    onValueChange = { model.onEvent(UserUpdateEvent.LastNameChanged(it)) },
                    error = state.value.lastNameError,
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Next,
                        keyboardType = KeyboardType.Text
                    ),
                    testTagForTextField = testTagLastName
                )

                Spacer(modifier = Modifier.height(15.dp))

                // KeyboardType.Email only changes the soft keyboard layout; any validation result
                // arrives through emailError.
                CustomTextField(
                    value = state.value.email,
                    isError = state.value.emailError.isNotEmpty(),
                    placeholder = stringResource(R.string.email),
                    onValueChange = { model.onEvent(UserUpdateEvent.EmailChanged(it)) },
                    error = state.value.emailError,
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Next,
                        keyboardType = KeyboardType.Email
                    ),
                    testTagForTextField = testTagEmail
                )

                Spacer(modifier = Modifier.height(15.dp))

                // The phone field also uses ImeAction.Next even though it is the last field.
                CustomTextField(
                    value = state.value.phone,
                    isError = state.value.phoneError.isNotEmpty(),
                    placeholder = stringResource(R.string.phone),
                    onValueChange = { model.onEvent(UserUpdateEvent.PhoneChanged(it)) },
                    error = state.value.phoneError,
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Next,
                        keyboardType = KeyboardType.Phone
                    ),
                    testTagForTextField = testTagPhone
                )

                // Drawn only while the view model sets showDialog; the message comes from
                // state.error, and dismissing calls closeDialog so the view model clears its own
                // flag.
                if (state.value.showDialog) {
                    InfoAlertDialog(
                        showDialog = state.value.showDialog,
                        title = state.value.dialogTitle,
                        message = state.value.error,
                        setShowDialog = { model.closeDialog() }
                    )
                }
            }
            // This column is pushed to the bottom of the screen by SpaceBetween.
            Column {
                // This button only opens the confirmation dialog. The Delete event is sent only
                // from the dialog's onConfirm.
                CustomButton(
                    design.buttons,
                    text = stringResource(R.string.delete_my_account),
                    onClick = { showDialog = true },
                    modifier = Modifier.fillMaxWidth(),
                    style = ButtonStyle.Text,
                    color = Color.Red
                )
                // Acts as a divider: padding is applied before height and background, so 8dp of
                // space surrounds a 1dp light gray line, 17dp tall in all.
                Spacer(
                    modifier = Modifier
                        .padding(8.dp)
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(Color.LightGray)
                )
                // Submit carries no values; the view model works from the field values it already
                // holds in state.
                CustomButton(
                    design.buttons,
                    stringResource(R.string.update_details),
                    onClick = { model.onEvent(UserUpdateEvent.Submit) },
                    modifier = Modifier.fillMaxWidth()
                )

                // Dismiss clears the local flag; the cancel label is taken from the sheets
                // library's string resources, not the app's.
                ConfirmAlertDialog(
                    show = showDialog,
                    onDismiss = { showDialog = false },
                    onConfirm = { model.onEvent(UserUpdateEvent.Delete) },
                    title = stringResource(R.string.delete_account),
                    message = stringResource(R.string.delete_account_warning),
                    confirmText = stringResource(R.string.delete),
                    dismissText = stringResource(com.maxkeppeler.sheets.core.R.string.cancel)
                )
            }
        }
    }
}

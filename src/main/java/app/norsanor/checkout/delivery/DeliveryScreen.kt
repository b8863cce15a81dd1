/*
 * Renders the local-delivery step of checkout from a CheckOutViewModel, which holds all of the
 * screen's state and handles every event. It collects the checkout state, the zapiet local
 * delivery model and the signed-in flag, then builds a LazyColumn whose rows appear in stages as
 * that state fills in: eligibility, then date picker, then time picker, and last the address,
 * contact and continue rows. User input goes straight to view model handlers, so the screen only
 * redraws from what the view model emits. A loading dialog and a snackbar follow the isLoading
 * flag and the pending message.
 */
package app.norsanor.checkout.delivery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.norsanor.checkout.CheckOutViewModel
import app.norsanor.checkout.components.AddressUi
import app.norsanor.checkout.components.ContactUi
import app.norsanor.checkout.toAddress
import app.norsanor.checkout.toContact
import app.norsanor.resources.R

import com.maxkeppeker.sheets.core.models.base.rememberUseCaseState
import com.maxkeppeler.sheets.state.StateDialog
import com.maxkeppeler.sheets.state.models.ProgressIndicator
import com.maxkeppeler.sheets.state.models.State
import com.maxkeppeler.sheets.state.models.StateConfig

@Composable
fun DeliveryScreen(
    viewModel: CheckOutViewModel,
    navigateUp: () -> Unit,
    navigateToSavedAddresses: () -> Unit,
    modifier: Modifier = Modifier
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so these
    // values can lag while the screen is in the background.
    val checkOutState = viewModel.state.collectAsStateWithLifecycle()
    val deliveryModelState = viewModel.zapiet.localDelivery.deliveryModel.collectAsStateWithLifecycle()
    val isSignedInState = viewModel.isSignedIn.collectAsStateWithLifecycle()
    val snackBarHostState = remember { SnackbarHostState() }
    val useCaseState = rememberUseCaseState()
    // show or hide runs on every recomposition, so the dialog's visibility always follows
    // isLoading rather than being toggled once.
    if (checkOutState.value.isLoading) {
        useCaseState.show()
    } else {
        useCaseState.hide()
    }
    StateDialog(
        state = useCaseState,
        config = StateConfig(
            state = State.Loading(
                stringResource(R.string.please_wait),
                ProgressIndicator.Linear()
            )
        )
    )
    // The effect is keyed on the message, so a new message restarts it. clearMessage runs only
    // after showSnackbar returns, which keeps the message in state while it is shown. If the
    // effect is cancelled first, clearMessage is not reached.
    checkOutState.value.message?.let { message ->
        LaunchedEffect(message) {
            snackBarHostState.showSnackbar(message.message)
            viewModel.clearMessage(message.id)
        }
    }
    Scaffold(snackbarHost = { SnackbarHost(snackBarHostState) }) { paddingValues ->
        LazyColumn(
            modifier = modifier
                .background(Color.LightGray.copy(alpha = 0.3f))
                .padding(paddingValues)
                .fillMaxSize()

        ) {
            item {
                LocationEligibilityUi(
                    deliveryModelState.value,
                    viewModel::handleLocalDeliveryEvents
                )
            }
            // The date picker row exists only when the delivery calendar enables it.
            if (deliveryModelState.value.deliveryCalendar.datePickerEnabled) {
                item {
                    DeliveryDatePickerUi(
                        deliveryModelState.value,
                        viewModel::handleLocalDeliveryEvents
                    )
                }
            }
            // The time picker depends only on a selected date, not on eligibility, so it can
            // appear for an ineligible location once a date is set.
            if (deliveryModelState.value.selectedDate != null) {
                item {
                    DeliveryTimePickerUi(
                        deliveryModelState.value,
                        viewModel::handleLocalDeliveryEvents
                    )
                }
            }
            // Address, contact and confirm are shown only for an eligible location with a chosen date
            if (deliveryModelState.value.isEligible && deliveryModelState.value.selectedDate != null) {
                // The saved-address shortcut is offered only to signed-in users.
                if (isSignedInState.value) {
                    item {
                        TextButton(
                            onClick = navigateToSavedAddresses,
                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = 16.dp,
                                end = 16.dp
                            ),
                            content = { Text(stringResource(R.string.select_from_saved_addresses)) }
                        )
                    }
                }
                item {
                    // Address and contact are rebuilt from viewModel.shippingAddress on each
                    // recomposition, not from the collected checkout state.
                    AddressUi(
                        viewModel.shippingAddress.toAddress(),
                        checkOutState.value.countries,
                        checkOutState.value.provinces,
                        viewModel::handleAddressEvent
                    )
                }
                item {
                    ContactUi(
                        viewModel.shippingAddress.toContact(),
                        viewModel::handleContactEvent
                    )
                }
                item {
                    Button(
                        onClick = {
                            if (viewModel.validateZapietDelivery() && viewModel.isAddressValid()) {
                                viewModel.addZapietDeliveryToCheckout()
                                navigateUp()
                            }
                        },
                        modifier = Modifier
                            .padding(16.dp)
                            .height(50.dp)
                            .fillMaxWidth(),
                        content = { Text(stringResource(R.string.continue_to_payment)) }
                    )
                }
            }
        }
    }
}

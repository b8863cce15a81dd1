/*
 * Builds the checkout address-editing screen in two layers: a stateful wrapper collects the view
 * model's state, turns its message and loading flag into a snackbar and a progress dialog, and
 * passes plain data and view model method references to a stateless list. The list renders address
 * fields, contact fields, optional saved-address actions and a confirm button. Field edits flow up
 * as AddressEvent and ContactEvent values, and the screen closes through navigateUp only after a
 * default, delete or validated update call.
 */
package app.norsanor.checkout.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.norsanor.checkout.CheckOutViewModel
import app.norsanor.checkout.toAddress
import app.norsanor.checkout.toContact
import app.norsanor.checkout.components.AddressUi
import app.norsanor.checkout.components.ContactUi
import app.norsanor.domain.model.shopify.ShippingAddress
import app.norsanor.resources.R
import app.norsanor.zapiet.common.AddressEvent
import app.norsanor.zapiet.common.ContactEvent

import com.maxkeppeker.sheets.core.models.base.rememberUseCaseState
import com.maxkeppeler.sheets.state.StateDialog
import com.maxkeppeler.sheets.state.models.ProgressIndicator
import com.maxkeppeler.sheets.state.models.State
import com.maxkeppeler.sheets.state.models.StateConfig

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddressForm(
    viewModel: CheckOutViewModel,
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val shippingAddress = viewModel.shippingAddress
    val snackbarHostState = remember { SnackbarHostState() }
    // The effect is keyed on the message, so each new message starts it again. showSnackbar
    // suspends until the snackbar is dismissed or times out, and only then is clearMessage called
    // with that message's id. If a different message arrives first, the running effect is
    // cancelled and the old id is not cleared here.
    state.message?.let { message ->
        LaunchedEffect(message) {
            snackbarHostState.showSnackbar(message.message)
            viewModel.clearMessage(message.id)
        }
    }
    val loadingDialogState = rememberUseCaseState()
    // This runs on every recomposition, so the dialog simply follows isLoading: it is shown while
    // the flag is true and hidden otherwise.
    when (state.isLoading) {
        true -> loadingDialogState.show()
        else -> loadingDialogState.hide()
    }
    StateDialog(
        state = loadingDialogState,
        config = StateConfig(
            state = State.Loading(
                labelText = stringResource(id = R.string.please_wait),
                indicator = ProgressIndicator.Linear()
            )
        ),
    )
    // The Scaffold's content padding is applied to the Box so the form is laid out inside the
    // insets the Scaffold reports.
    Scaffold(snackbarHost = { SnackbarHost(hostState = snackbarHostState) }) {
        Box(modifier = modifier.padding(it)) {
            AddressForm(
                handleAddressEvent = viewModel::handleAddressEvent,
                handleContactEvent = viewModel::handleContactEvent,
                makeUserAddressDefault = viewModel::makeUserAddressDefault,
                deleteUserAddress = viewModel::deleteUserAddress,
                isAddressValid = viewModel::isAddressValid,
                updateAddress = viewModel::updateAddress,
                navigateUp = navigateUp,
                shippingAddress = shippingAddress,
                countries = state.countries,
                provinces = state.provinces
            )
        }
    }
}

/**
 * This overload holds no state of its own. Every value it shows comes from its parameters, and
 * every change goes out through the passed lambdas.
 */
@Composable
fun AddressForm(
    handleAddressEvent: (AddressEvent) -> Unit,
    handleContactEvent: (ContactEvent) -> Unit,
    makeUserAddressDefault: (String) -> Unit,
    deleteUserAddress: (String) -> Unit,
    isAddressValid: () -> Boolean,
    updateAddress: () -> Unit,
    navigateUp: () -> Unit,
    shippingAddress: ShippingAddress,
    countries: List<String>,
    provinces: List<String>,
    modifier: Modifier = Modifier,
) {
    LazyColumn(modifier
        .background(color = Color.LightGray.copy(alpha = 0.3f))
        .fillMaxSize()) {
        item {
            // The address is rebuilt from shippingAddress on each composition. Edits are not kept
            // locally, so the fields change only when the caller passes an updated
            // shippingAddress.
            AddressUi(
                address = shippingAddress.toAddress(),
                handleEvent = handleAddressEvent,
                countries = countries,
                provinces = provinces
            )
        }
        item {
            ContactUi(
                contact = shippingAddress.toContact(),
                handleEvent = handleContactEvent
            )
        }
        // Saved addresses can be made default or deleted
        shippingAddress.id?.let {
            // This row appears only for an address that already has an id. Each action calls the
            // matching view model callback first and then navigates up.
            item {
                SavedAddressActions(
                    address = shippingAddress,
                    makeDefaultAddress = {
                        makeUserAddressDefault(it)
                        navigateUp()
                    },
                    deleteAddress = {
                        deleteUserAddress(it)
                        navigateUp()
                    }
                )
            }
        }
        item {
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                onClick = {
                    if (isAddressValid()) {
                        updateAddress()
                        navigateUp()
                    }
                }
            ) {
                Text(text = "Done")
            }
        }
    }

}

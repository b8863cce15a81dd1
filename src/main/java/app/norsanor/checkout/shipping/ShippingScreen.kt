/*
 * Renders the checkout shipping step. ShippingScreen collects the view model's checkout state,
 * shipping model and sign-in flag, shows pending messages in a snackbar and loading in a dialog,
 * and passes plain values and callbacks to AddressForm. AddressForm holds no state of its own. It
 * draws optional shipping dates, a saved-addresses link for signed-in users, address and contact
 * fields, and a save button. Every edit is sent back to the view model as an event, and saving
 * first validates, then adds the address and navigates up.
 */
package app.norsanor.checkout.shipping

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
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
import app.norsanor.domain.model.shopify.ShippingAddress
import app.norsanor.zapiet.common.AddressEvent
import app.norsanor.zapiet.common.ContactEvent
import app.norsanor.zapiet.shipping.ShippingEvent
import app.norsanor.zapiet.shipping.ShippingModel
import com.maxkeppeker.sheets.core.models.base.rememberUseCaseState
import com.maxkeppeler.sheets.state.StateDialog
import com.maxkeppeler.sheets.state.models.ProgressIndicator
import com.maxkeppeler.sheets.state.models.State
import com.maxkeppeler.sheets.state.models.StateConfig
import app.norsanor.resources.R

@Composable
fun ShippingScreen(
    viewModel: CheckOutViewModel,
    navigateUp: () -> Unit,
    navigateToSavedAddresses: () -> Unit,
    modifier: Modifier = Modifier
) {

    // Lifecycle-aware collection pauses these flows while the screen is below the started state,
    // so no updates are consumed in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val shippingModel by viewModel.zapiet.shipping.shippingModel.collectAsStateWithLifecycle()
    val isSignedIn by viewModel.isSignedIn.collectAsStateWithLifecycle()

    // Remembered so the same host, and any snackbar it is showing, survives recomposition.
    val snackBarStateHost = remember { SnackbarHostState() }

    state.message?.let { message ->
        LaunchedEffect(message) {
            snackBarStateHost.showSnackbar(message.message)
            // showSnackbar suspends until the snackbar is dismissed, so the message is cleared
            // only afterwards; if a different message arrives first, this effect is cancelled and
            // this clear is skipped.
            viewModel.clearMessage(message.id)
        }
    }

    val loadingState = rememberUseCaseState()
    // Show the loading dialog while the checkout state is loading
    if (state.isLoading) loadingState.show() else loadingState.hide()

    // The dialog is always in the composition; whether it shows depends only on loadingState
    // above.
    StateDialog(
        state = loadingState,
        config = StateConfig(
            state = State.Loading(
                stringResource(id = R.string.please_wait),
                ProgressIndicator.Linear()
            )
        )
    )

    Scaffold(
        snackbarHost = { SnackbarHost(hostState = snackBarStateHost) }
    ) {
        // The Scaffold's inner padding goes through the caller's modifier so the form is not drawn
        // under the Scaffold's bars.
        Column(modifier = modifier.padding(it)) {
            AddressForm(
                isShippingEnabled = viewModel.zapiet.shipping.isShippingEnabled,
                isSignedIn = isSignedIn,
                shippingModel = shippingModel,
                shippingAddress = viewModel.shippingAddress,
                countries = state.countries,
                provinces = state.provinces,
                handleShippingEvents = viewModel::handleShippingEvents,
                handleAddressEvent = viewModel::handleAddressEvent,
                handleContactEvent = viewModel::handleContactEvent,
                validateShipping = viewModel::validateShipping,
                addAddress = viewModel::addAddress,
                navigateUp = navigateUp,
                navigateToSavedAddresses = navigateToSavedAddresses
            )
        }
    }
}


/**
 * Receives every value and callback as a parameter and reads nothing from the view model itself,
 * which lets the form be driven entirely by its caller.
 */
@Composable
fun AddressForm(
    isShippingEnabled: Boolean,
    isSignedIn: Boolean,
    shippingModel: ShippingModel,
    shippingAddress: ShippingAddress,
    countries: List<String>,
    provinces: List<String>,
    handleShippingEvents: (ShippingEvent) -> Unit,
    handleAddressEvent: (AddressEvent) -> Unit,
    handleContactEvent: (ContactEvent) -> Unit,
    validateShipping: () -> Boolean,
    addAddress: () -> Unit,
    navigateUp: () -> Unit,
    navigateToSavedAddresses: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The column scrolls vertically because the shipping dates, address and contact sections
    // together can be taller than the screen.
    Column(
        modifier
            .background(Color.LightGray.copy(alpha = .3f))
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {

      if(isShippingEnabled) {
          // Shipping date selection appears only when shipping is enabled; otherwise the form
          // starts at the address fields.
          ShippingDatesUi(
              model = shippingModel,
              handleEvent = handleShippingEvents
          )
      }

        // Right-aligned through the Column's align modifier and shown only to signed-in users.
        if(isSignedIn) TextButton(
            {  navigateToSavedAddresses() },
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .align(Alignment.End),
            content = {
                Text(
                    text = stringResource(R.string.select_from_saved_addresses)
                )
            }
        )
        // Fields show values converted from shippingAddress on each recomposition; edits are
        // reported through handleEvent rather than kept here.
        AddressUi(
            address = shippingAddress.toAddress(),
            countries = countries,
            provinces = provinces,
            handleEvent = handleAddressEvent
        )
        ContactUi(
            contact = shippingAddress.toContact(),
            handleEvent = handleContactEvent
        )


        Button(
            onClick = {
                if(validateShipping()){
                    addAddress()
                    navigateUp()
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        ) {
            Text(text = stringResource(R.string.save))
        }
    }
}

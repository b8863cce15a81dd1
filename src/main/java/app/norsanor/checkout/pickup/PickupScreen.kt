/*
 * Renders the pickup step of checkout as one scrolling list: selectable pickup locations, a date
 * and time section, contact fields and a confirm button. Data comes from two flows, the view
 * model's checkout state and the pickup model, and user choices go back as events through
 * handlePickupEvents and handlePickupContactEvent. The screen never edits the model itself and
 * only redraws when those flows emit. Messages in the checkout state appear once in a snackbar and
 * are then cleared by id. Confirming checks the pickup first, then adds it to checkout and leaves
 * the screen.
 */
package app.norsanor.checkout.pickup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.norsanor.checkout.CheckOutViewModel
import app.norsanor.checkout.components.ContactUi
import app.norsanor.checkout.components.whiteBackground
import app.norsanor.resources.R
import app.norsanor.zapiet.pickup.PickupEvent
import app.norsanor.zapiet.pickup.PickupLocation
import app.norsanor.zapiet.pickup.PickupModel

@Composable
fun PickupScreen(viewModel: CheckOutViewModel, navigateUp: () -> Unit, modifier: Modifier = Modifier) {
    // Collection pauses while the lifecycle is below STARTED, so updates that arrive in the
    // background show up when the screen returns.
    val checkOutState = viewModel.state.collectAsStateWithLifecycle().value
    // Remembered so the same host, and any snackbar it is showing, lasts across recompositions.
    val snackBarHostState = remember {
        SnackbarHostState()
    }
    val pickup by viewModel.zapiet.pickup.pickupModel.collectAsStateWithLifecycle()

    checkOutState.message?.let {
        // Keyed on the message, so the effect restarts only for a different message. showSnackbar
        // suspends until the snackbar is dismissed or times out, so clearMessage runs only after
        // that. If the screen leaves composition first, the coroutine is cancelled and the message
        // is not cleared.
        LaunchedEffect(it) {
            snackBarHostState.showSnackbar(it.message)
            viewModel.clearMessage(it.id)
        }
    }

    Scaffold(
        snackbarHost = { SnackbarHost(hostState = snackBarHostState) }
    ) {paddingValues ->
        LazyColumn(
            modifier = modifier
                .background(color = Color.LightGray.copy(alpha = 0.3f))
                .padding(paddingValues)
                .fillMaxSize()
        ) {
            item {
                AvailableLocationsUi(pickup, viewModel::handlePickupEvents)
            }

            // The date and time section is left out until a location is chosen.
            if (pickup.selectedLocation != null) {
                item {
                    PickupDateTimeUi(pickup, viewModel::handlePickupEvents)
                }
            }

            item {
                ContactUi(pickup.contact, viewModel::handlePickupContactEvent)
            }

            item {
                Button(
                    onClick = {
                        if (viewModel.validateZapietPickup()) {
                            // Adding to checkout comes before navigateUp. When validation fails,
                            // neither runs and the user stays on this screen.
                            viewModel.addZapietPickupToCheckout()
                            navigateUp()
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                ) {
                    Text(stringResource(R.string.confirm_pickup_location))
                }
            }
        }
    }
}

@Composable
fun AvailableLocationsUi(pickup: PickupModel, handleEvent: (PickupEvent) -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.available_locations),
            modifier = Modifier.fillMaxWidth()
                .padding(start = 32.dp, top = 24.dp, bottom = 8.dp),
            color = Color.Gray,
            fontSize = 14.sp,
        )

        Column(modifier = Modifier.whiteBackground()) {
            // A null location list shows no rows, just like an empty one.
            pickup.locations?.forEach { location ->
                LocationItemUi(
                    location,
                    isSelected = pickup.selectedLocation?.id == location.id,
                    onSelected = {
                            pickup -> handleEvent(PickupEvent.LocationChanged(pickup.id))
                    }
                )
            }
        }
    }
}

@Composable
fun LocationItemUi(
    pickupLocation: PickupLocation,
    isSelected: Boolean, onSelected: (PickupLocation) -> Unit,
    modifier: Modifier = Modifier
) {
    // The address is built again whenever this item's location changes, with street, city and
    // post code on separate lines.
    val addressState = remember(pickupLocation) {
        mutableStateOf(
            pickupLocation.addressLine1 + "\n"
                    + pickupLocation.city + "\n"
                    + pickupLocation.postCode
        )
    }

    Row(
        modifier = modifier
            .padding(16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The radio shows only isSelected, so clicking it changes nothing on screen until the
        // model updates the selected location.
        RadioButton(
            selected = isSelected,
            onClick = {
                onSelected(pickupLocation)
            }
        )
        Column {
            Text(
                text = pickupLocation.companyName,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = addressState.value,
                modifier = Modifier.padding(top = 4.dp)
            )
        }
    }
}

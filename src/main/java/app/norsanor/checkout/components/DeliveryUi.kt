/*
 * Shows a gray delivery header followed by one row per shipping rate, each with a title, a
 * formatted price and a radio button. DeliveryUi holds the chosen rate in local Compose state and
 * passes each row whether it is selected. Tapping a row's radio button flows back up through
 * onSelected, which updates that local choice and then hands the rate to updateShipping.
 */
package app.norsanor.checkout.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.norsanor.checkout.CheckOutState
import app.norsanor.domain.model.shopify.ShippingRates
import app.norsanor.resources.R

@Composable
fun DeliveryUi(
    state: CheckOutState,
    updateShipping: (ShippingRates) -> Unit,
    modifier: Modifier = Modifier
) {
    Text(
        text = stringResource(R.string.delivery),
        modifier = Modifier.fillMaxWidth()
            .padding(start = 32.dp, top = 24.dp, bottom = 8.dp),
        color = Color.Gray,
        fontSize = 14.sp
    )

    // Keyed on the options, so a new list of rates is shown.
    val list = remember(state.availableShippingOptions) {
        state.availableShippingOptions
    }

    // Seeded again when the options change; a change to state.checkout alone does not move the
    // selection.
    val selectedShipping = remember(list) {
        // The checkout's existing shipping line wins, then the first option. If both are null, or
        // the list is empty, nothing starts selected. A row shows as checked only when its rate
        // equals this value under ==.
        val shippingLine = state.checkout?.shippingLine ?: list?.firstOrNull()
        mutableStateOf(shippingLine)
    }

    Column(
        modifier = Modifier.whiteBackground()
    ) {
        // A null list renders an empty column under the header.
        list?.forEach {
            DeliveryItemUi(
                it,
                selectedShipping.value == it,
                onSelected = { shipping ->
                    selectedShipping.value = shipping
                    updateShipping.invoke(shipping)
                }
            )
        }
    }
}

/**
 * Stateless row: whether it is selected comes only from the caller.
 */
@Composable
fun DeliveryItemUi(
    shippingRates: ShippingRates,
    isSelected: Boolean,
    onSelected: (ShippingRates) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = Modifier.padding(16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            Text(
                text = shippingRates.title,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = stringResource(R.string.price_value, shippingRates.price),
                modifier = Modifier.padding(top = 8.dp)
            )
        }

        // Tapping an already selected row calls onSelected again with the same rate.
        RadioButton(
            selected = isSelected,
            onClick = { onSelected.invoke(shippingRates) },

            )

    }
}

/*
 * Renders the recipient and shipping block of checkout in Compose. ShippingUi collects the pickup,
 * shipping and local-delivery models from Zapiet. It can show a row of cards for the enabled
 * Zapiet methods, then always shows a header row that summarises the current choice, then the
 * address text when shipping options exist. Tapping a card passes its type to updateShippingType,
 * and the header button passes the current type to navigate. None of these composables keep state
 * of their own: every value comes from CheckOutState and the collected models, so a change in
 * either recomposes the block.
 */
package app.norsanor.checkout.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.material.icons.outlined.DirectionsCar
import androidx.compose.material.icons.outlined.LocalShipping
import androidx.compose.material.icons.outlined.Public
import androidx.compose.material.icons.outlined.Store
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norsanor.checkout.CheckOutState
import app.norsanor.checkout.ShippingType
import app.norsanor.domain.model.shopify.ShippingAddress
import app.norsanor.resources.R
import app.norsanor.zapiet.Zapiet
import app.norsanor.zapiet.delivery.DeliveryModel
import app.norsanor.zapiet.pickup.PickupModel
import app.norsanor.zapiet.shipping.ShippingModel

@Composable
fun ShippingUi(
    state: CheckOutState,
    zapiet: Zapiet,
    shippingAddress: ShippingAddress,
    navigate: (ShippingType) -> Unit,
    updateShippingType: (ShippingType) -> Unit,
    modifier: Modifier = Modifier
) {

    // All three models are collected even though the header reads only one of them, so switching
    // type needs no new collection. collectAsStateWithLifecycle pauses collection while the
    // lifecycle is below STARTED.
    val pickupModel by zapiet.pickup.pickupModel.collectAsStateWithLifecycle()
    val shippingModel by zapiet.shipping.shippingModel.collectAsStateWithLifecycle()
    val deliveryModel by zapiet.localDelivery.deliveryModel.collectAsStateWithLifecycle()

    Column(modifier = modifier){
        Text(
            text = stringResource(R.string.recipient),
            modifier = Modifier.fillMaxWidth().padding(
                start = 32.dp,
                top = 24.dp,
                bottom = 8.dp
            ),
            color = Color.Gray,
            fontSize = 14.sp
        )
        Column(Modifier.whiteBackground().padding(16.dp)) {
            // Without Zapiet the selector and its divider are skipped, but the header row still
            // renders from state.shippingType.
            if (zapiet.isZapietEnabled) {
                ZapietTypeSelector(zapiet, state.shippingType, updateShippingType)
                Divider(modifier = Modifier.padding(16.dp), 0.5.dp)
            }

            val type = state.shippingType
            ShippingHeaderRow(type, state, pickupModel, shippingModel, deliveryModel, navigate)
            // The address detail appears only when availableShippingOptions is neither null nor
            // empty. It shows the shippingAddress parameter, not state.checkout's address.
            if (state.availableShippingOptions.isNullOrEmpty().not()) {
                SelectedDetail(shippingAddress)
            }
        }
    }
}

@Composable
fun ZapietTypeSelector(zapiet: Zapiet, selectedType: ShippingType, updateShippingType: (ShippingType) -> Unit, modifier: Modifier = Modifier){
    // IntrinsicSize.Max together with fillMaxHeight on each card makes every card as tall as the
    // tallest one. weight(1f) splits the width evenly among the cards present, so with two methods
    // enabled each card gets half.
    Row(
        modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Cards appear in the order pickup, local delivery, shipping, and disabled methods are
        // left out. With none enabled, the row has no children.
        if (zapiet.pickup.isPickupEnabled) {
            val type = ShippingType.ZapietPickup
            val typeIcon = Icons.Outlined.Store
            val typeTitle = stringResource(R.string.store_pickup)
            ZapietShippingItem(type, typeIcon, typeTitle, selectedType, Modifier.weight(1f), updateShippingType)
        }

        if (zapiet.localDelivery.isLocalDeliveryEnabled) {
            val type = ShippingType.ZapietLocalDelivery
            val typeIcon = Icons.Outlined.DirectionsCar
            val typeTitle = stringResource(R.string.local_delivery)
            ZapietShippingItem(type, typeIcon, typeTitle, selectedType, Modifier.weight(1f), updateShippingType)
        }

        if (zapiet.shipping.isShippingEnabled) {
            val type = ShippingType.ZapietShipping
            val typeIcon = Icons.Outlined.Public
            val typeTitle = stringResource(R.string.shipping)
            ZapietShippingItem(type, typeIcon, typeTitle, selectedType, Modifier.weight(1f), updateShippingType)
        }
    }
}

@Composable
fun ZapietShippingItem(type: ShippingType, typeIcon: ImageVector, typeTitle: String, selectedType: ShippingType, modifier: Modifier = Modifier, updateShippingType: (ShippingType) -> Unit){
    // The card that matches the current type is selected. A type with no card, such as plain
    // Shipping, leaves every card unselected.
    val isSelected= selectedType == type
    // Modifier order matters here: padding comes before border and clickable, so both the outline
    // and the touch area are inset by 8dp. A selected card gets a 2dp black border and 5dp shadow,
    // and any other card gets a 0.8dp light grey border and 1dp shadow.
    Surface(
        modifier = modifier.fillMaxHeight().padding(8.dp).border(
            if (isSelected) 2.dp else 0.8.dp,
            if (isSelected) Color.Black else Color.LightGray,
            RoundedCornerShape(20.dp)
        ).clickable{updateShippingType(type)},
        shape = RoundedCornerShape(20.dp),
        tonalElevation = 0.dp,
        shadowElevation = if (isSelected) 5.dp else 1.dp
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            modifier = Modifier.padding(14.dp),
        ) {
            Icon(
                typeIcon,
                modifier = Modifier,
                contentDescription = "zapiet type icon",
                tint = Color.Black
            )
            Text(
                text = typeTitle,
                modifier = Modifier,
                color = Color.Black,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}


@Composable
fun ShippingHeaderRow(type: ShippingType, state: CheckOutState, zapietPickup: PickupModel, zapietShipping: ShippingModel, zapietDelivery: DeliveryModel, navigate: (ShippingType) -> Unit, modifier: Modifier = Modifier) {
    // Both when expressions have no else branch, so every ShippingType case needs a branch in each
    // of them.
    val shippingAction: String = when (type) {
        ShippingType.Shipping -> {
            val address = state.checkout?.shippingAddress
            if (address != null) {
                "${address.firstName} ${address.lastName}"
            } else {
                stringResource(R.string.add_shipping_address)
            }
        }
        ShippingType.ZapietPickup -> {
            val date = zapietPickup.selectedDate
            val time = zapietPickup.selectedTime
            // The summary shows "date, time" only when both values are set, and otherwise shows
            // the prompt to choose a pickup location.
            if (date !=  null && time != null) {
                "${date}, $time"
            } else {
                stringResource(R.string.chose_pick_up_location)
            }
        }
        ShippingType.ZapietLocalDelivery -> {
            val date = zapietDelivery.selectedDate
            if (date != null) {
                date.toString()
            } else {
                stringResource(R.string.check_for_local_delivery)
            }
        }
        ShippingType.ZapietShipping ->{
            val date = zapietShipping.selectedShippingDate
            if (date != null) {
                val dayOfWeek = date.dayOfWeek
                val dayOfMonth = date.dayOfMonth
                val month = date.month.name
                // The 11..13 check runs first so that 11, 12 and 13 take "th" and not the
                // last-digit rule. For example 21 gives st, 22 gives nd, and 3 gives rd.
                val suffix = if (dayOfMonth in 11..13) "th" else when (dayOfMonth % 10) { 1 -> "st"; 2 -> "nd"; 3 -> "rd"; else -> "th" }
                ("$dayOfWeek $dayOfMonth" + suffix + " " + month)
                    .lowercase()
                    .replaceFirstChar { it.uppercase() }
            } else {
                // When no shipping date is selected, the add-address prompt is reused as the
                // label.
                stringResource(R.string.add_shipping_address)
            }
        }
    }

    // The button label is chosen separately from the summary, and the two can rely on different
    // fields for the same type.
    val shippingActionButton: String = when (type) {
        ShippingType.Shipping -> {
            val address = state.checkout?.shippingAddress
            if (address != null) {
                stringResource(R.string.edit)
            } else {
                stringResource(R.string.add)
            }
        }
        ShippingType.ZapietPickup -> {
            val date = zapietPickup.selectedDate
            val time = zapietPickup.selectedTime
            // "Select" appears only when both date and time are null. If either one is set, the
            // button reads "Edit", even while the summary still shows the prompt.
            if (date == null && time == null) {
                stringResource(R.string.select)
            } else {
                stringResource(R.string.edit)
            }
        }
        ShippingType.ZapietLocalDelivery -> {
            val date = zapietDelivery.selectedDate
            if (date != null) {
                stringResource(R.string.edit)
            } else {
                stringResource(R.string.check)
            }
        }
        // For Zapiet shipping the button label follows the checkout shipping address, not
        // selectedShippingDate, which drives the summary above.
        ShippingType.ZapietShipping -> {
            val address = state.checkout?.shippingAddress
            if (address != null) {
                stringResource(R.string.edit)
            } else {
                stringResource(R.string.add)
            }
        }
    }

    Row(
        modifier, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Icon(
            imageVector = Icons.Outlined.LocalShipping,
            modifier = Modifier,
            contentDescription = "shipping icon",
            tint = Color.Black
        )
        // This is the only weighted child, so it fills all the width left after the icon and the
        // button. The value 9 has no effect against nothing else weighted.
        Text(shippingAction, Modifier.padding(start = 8.dp).weight(9f), fontSize = 16.sp)
        // The fixed 20dp height and zero content padding keep the button from making the row
        // taller than its text.
        TextButton(
            onClick = { navigate(type) },
            modifier = Modifier
                .height(20.dp),
            contentPadding = PaddingValues(0.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                contentColor = Color.Black
            )
        ) {
            Text(shippingActionButton, fontSize = 14.sp)
            Spacer(Modifier.size(10.dp))
            Icon(
                imageVector = Icons.Filled.ArrowForwardIos,
                contentDescription = "forward icon",
                modifier = Modifier.size(14.dp),
                tint = Color.LightGray
            )
        }
    }
}

@Composable
fun SelectedDetail(shippingAddress: ShippingAddress, modifier: Modifier = Modifier) {
    val address = shippingAddress.address1
    val city = shippingAddress.city
    val country = shippingAddress.country
    val zip = shippingAddress.postCode
    // A field that is an empty string adds nothing except its newline separator to the joined
    // text.
    val details = "$address\n$city\n$country\n$zip"
    // When all four fields are empty or whitespace, details holds only newlines and whitespace,
    // which isBlank treats as blank. The early return then draws nothing, not even the divider.
    if (details.isBlank()) {
        return
    }
    Column(modifier) {
        Divider(modifier = Modifier.padding(16.dp), 0.5.dp)
        Column(Modifier.padding(start = 16.dp, end = 16.dp)) {
            Text(text = details, fontSize = 14.sp)
        }
    }
}

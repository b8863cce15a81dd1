/*
 * Renders a postcode eligibility check: a gray caption, a single-line text field bound to the
 * model's postCode, and a result message. Edits and taps on the search icon go to handleEvent as
 * LocalDeliveryEvent values. Nothing is remembered here, so what the field and message show
 * depends on the caller passing back an updated DeliveryModel.
 */
package app.norsanor.checkout.delivery

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.norsanor.checkout.components.whiteBackground
import app.norsanor.resources.R
import app.norsanor.zapiet.delivery.DeliveryModel
import app.norsanor.zapiet.delivery.LocalDeliveryEvent

@Composable
fun LocationEligibilityUi(
    delivery: DeliveryModel,
    handleEvent: (LocalDeliveryEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Text(
        text = stringResource(id = R.string.check_eligibility),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 32.dp, top = 24.dp, bottom = 8.dp),
        color = Color.Gray,
        fontSize = 14.sp,
    )
    TextField(
        value = delivery.postCode,
        onValueChange = { handleEvent(LocalDeliveryEvent.PostCodeChanged(it)) },
        modifier = Modifier.whiteBackground(),
        placeholder = { PostcodePlaceholder() },
        trailingIcon = {
            Icon(
                imageVector = Icons.Outlined.Search,
                contentDescription = "search",
                modifier = Modifier.clickable {
                    // Tapping the icon is the only place CheckEligibility is sent; no
                    // keyboardActions are given, so pressing Done on the keyboard sends no event.
                    handleEvent(
                        LocalDeliveryEvent.CheckEligibility
                    )
                },
            )
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done,
        ),
        singleLine = true,
        colors = TextFieldDefaults.colors(
            focusedTextColor = Color.Black,
            focusedLabelColor = Color.Black,
            unfocusedIndicatorColor = Color.Black,
            focusedContainerColor = Color.LightGray.copy(alpha = 0.2f),
            unfocusedContainerColor = Color.LightGray.copy(alpha = 0.2f),
            focusedIndicatorColor = Color.Black,
            focusedTrailingIconColor = Color.Black,
        ),
    )

    // A model with showMessage false shows no result line at all, whatever isEligible holds.
    if (delivery.showMessage) {
        // The two checks are opposite cases of isEligible, so exactly one message shows: the red
        // unavailable text when false, the gray eligible text when true.
        if (delivery.isEligible.not()) {
            Text(
                text = stringResource(id = R.string.sorry_delivery_unavailable_in_your_area),
                modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 8.dp),
                style = TextStyle(
                    color = Color.Red,
                    lineHeight = 24.sp,
                ),
            )
        }
        if (delivery.isEligible) {
            Text(
                text = stringResource(id = R.string.your_are_eligible_for_delivery),
                modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 8.dp),
                style = TextStyle(
                    color = Color.Gray,
                ),
            )
        }
    }
}

/**
 * Placeholder of the post code field.
 */
@Composable
private fun PostcodePlaceholder() {
    // TextField shows this only while the value is empty.
    Text(text = stringResource(id = R.string.enter_postcode))
}

/*
 * Renders the checkout recipient section: a gray heading above a white card that shows an account
 * icon beside the recipient's name, then a single-line email field. The name is a guest label when
 * isGuestCheckOut is true; otherwise it comes from the customer details in the checkout state. The
 * email field is controlled by state.email and only reports edits upward as
 * EmailEvent.EmailChanged through handleEvent. The caller must write the new email back into the
 * state for the typed text to appear.
 */
package app.norsanor.checkout.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.norsanor.checkout.CheckOutState
import app.norsanor.resources.R
import app.norsanor.zapiet.common.EmailEvent

/**
 * Stateless apart from a remembered callback, so every value shown comes from state and
 * isGuestCheckOut at each recomposition.
 */
@Composable
fun RecipientUi(
    state: CheckOutState,
    isGuestCheckOut: Boolean,
    handleEvent: (EmailEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // listOfNotNull drops missing name parts before joining with a space. For example, firstName
    // "Ana" with a null lastName gives "Ana". Null customerDetails or both parts null give an
    // empty string, leaving the name text blank.
    val name = if (isGuestCheckOut) {
        stringResource(id = R.string.continue_as_guest)
    } else {
        listOfNotNull(state.customerDetails?.firstName, state.customerDetails?.lastName).joinToString(" ")
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            stringResource(id = R.string.recipient),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 32.dp,
                    top = 24.dp,
                    bottom = 8.dp,
                ),
            color = Color.Gray,
            fontSize = 14.sp,
        )
        Column(
            modifier = Modifier.whiteBackground(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Filled.AccountCircle,
                    contentDescription = "user icon",
                    tint = Color.Black,
                )
                // The weight makes this text the Row's only weighted child, so it takes all width
                // left after the icon and its 8dp start padding.
                Text(
                    text = name,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(9f),
                    fontSize = 16.sp,
                )
            }
            // A null email is shown as an empty field. The remembered lambda keeps the same
            // onValueChange instance across recompositions and is rebuilt only when handleEvent
            // changes. Each keystroke sends the full new text, not the single typed character.
            TextField(
                value = state.email ?: "",
                onValueChange = remember(handleEvent) {
                    { handleEvent(EmailEvent.EmailChanged(it)) }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        top = 8.dp,
                        bottom = 16.dp,
                    ),
                label = {
                    Text(
                        text = stringResource(R.string.email),
                        color = Color.Black,
                    )
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done,
                ),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.LightGray.copy(alpha = 0.2f),
                    unfocusedContainerColor = Color.LightGray.copy(alpha = 0.2f),
                    focusedTextColor = Color.Black,
                    focusedLabelColor = Color.Black,
                    unfocusedIndicatorColor = Color.Black,
                    focusedIndicatorColor = Color.Black,
                ),
                singleLine = true,
            )
        }
    }
}

/*
 * Renders the contact-details step of checkout: a gray heading above a white rounded card holding
 * four single-line text fields for first name, last name, company and phone. The composable keeps
 * no state of its own. Each field shows the matching property of the passed Contact, and every
 * keystroke is sent out as a ContactEvent through handleEvent. Typed text appears only after the
 * caller applies that event and recomposes with an updated Contact.
 */
package app.norsanor.checkout.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.norsanor.resources.R
import app.norsanor.zapiet.common.ContactEvent
import app.norsanor.zapiet.model.Contact

/**
 * The caller owns the Contact and must turn each ContactEvent into a new Contact. If handleEvent
 * ignores an event, the field keeps showing the old value and the input appears frozen.
 */
@Composable
fun ContactUi(
    contact: Contact,
    handleEvent: (ContactEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    Column {
        // The caller's modifier is applied only to this heading, not to the outer Column or the
        // card. Sizing or padding passed in therefore moves the title but leaves the fields where
        // they are.
        Text(
            modifier =
            modifier
                .fillMaxWidth()
                .padding(top = 24.dp, start = 32.dp, bottom = 8.dp),
            text = stringResource(R.string.contact_info),
            fontSize = 14.sp,
            color = Color.Gray,
        )
        // Padding comes before background in this chain, so the white rounded card is inset 16dp
        // from each side. If the two calls were swapped, the white fill would reach the full width
        // and the padding would sit inside it.
        Column(
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(16.dp),
                ),
        ) {
            // ImeAction.Next with the default keyboard actions moves focus to the following field.
            // That gives the keyboard order first name, last name, company, phone. The 55dp height
            // and the 8dp padding are fixed, so a larger font size could clip the text.
            TextField(
                value = contact.firstName,
                keyboardOptions =
                KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
                onValueChange = { handleEvent(ContactEvent.FirstNameChanged(it)) },
                label = { Text("Nome") },
                singleLine = true,
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .height(55.dp),
                colors =
                TextFieldDefaults.colors(
                    focusedContainerColor = Color.LightGray.copy(alpha = 0.2f),
                    unfocusedContainerColor = Color.LightGray.copy(alpha = 0.2f),
                    focusedTextColor = Color.Black,
                    focusedLabelColor = Color.Black,
                    unfocusedIndicatorColor = Color.Black,
                    focusedIndicatorColor = Color.Black,
                ),
            )

            // Built the same way as the first-name field, except that it reads lastName and emits
            // LastNameChanged. Any style change made to one field has to be copied to all four to
            // keep them alike.
            TextField(
                value = contact.lastName,
                keyboardOptions =
                KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
                onValueChange = { handleEvent(ContactEvent.LastNameChanged(it)) },
                label = { Text("Cognome") },
                singleLine = true,
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .height(55.dp),
                colors =
                TextFieldDefaults.colors(
                    focusedContainerColor = Color.LightGray.copy(alpha = 0.2f),
                    unfocusedContainerColor = Color.LightGray.copy(alpha = 0.2f),
                    focusedTextColor = Color.Black,
                    focusedLabelColor = Color.Black,
                    unfocusedIndicatorColor = Color.Black,
                    focusedIndicatorColor = Color.Black,
                ),
            )

            // A null company is shown as an empty field. Clearing the field emits CompanyChanged
            // with an empty string, not null, so the caller decides whether "" and null mean the
            // same thing.
            TextField(
                value = contact.company ?: "",
                keyboardOptions =
                KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
                onValueChange = { handleEvent(ContactEvent.CompanyChanged(it)) },
                label = { Text("Società (Opzionale)") },
                singleLine = true,
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .height(55.dp),
                colors =
                TextFieldDefaults.colors(
                    focusedContainerColor = Color.LightGray.copy(alpha = 0.2f),
                    unfocusedContainerColor = Color.LightGray.copy(alpha = 0.2f),
                    focusedTextColor = Color.Black,
                    focusedLabelColor = Color.Black,
                    unfocusedIndicatorColor = Color.Black,
                    focusedIndicatorColor = Color.Black,
                ),
            )

            // The last field uses the phone keyboard and shows Send instead of Next, which marks
            // it as the end of the form. Like company, a null phone is shown as "", and each edit
            // is sent as the raw typed string.
            TextField(
                value = contact.phone ?: "",
                keyboardOptions =
                KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Send,
                ),
                onValueChange = { handleEvent(ContactEvent.PhoneChanged(it)) },
                label = { Text("Telefono (Opzionale)") },
                singleLine = true,
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .height(55.dp),
                colors =
                TextFieldDefaults.colors(
                    focusedContainerColor = Color.LightGray.copy(alpha = 0.2f),
                    unfocusedContainerColor = Color.LightGray.copy(alpha = 0.2f),
                    focusedTextColor = Color.Black,
                    focusedLabelColor = Color.Black,
                    unfocusedIndicatorColor = Color.Black,
                    focusedIndicatorColor = Color.Black,
                ),
            )
        }
    }
}

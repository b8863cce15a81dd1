/*
 * Renders an address form: a grey heading above a column of inputs, with each edit reported to the
 * caller through handleEvent as an AddressEvent. The street, second line, city and postal code
 * fields read straight from the given address, so the caller must pass back an updated address for
 * typed text to appear. Country and province keep their own local text, which is both displayed
 * and used to filter the given lists. These two values reach the caller only when an entry is
 * picked from a dropdown. The province picker is present only while the provinces list is
 * non-empty.
 */
package app.norsanor.checkout.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.norsanor.resources.R
import app.norsanor.zapiet.common.AddressEvent
import app.norsanor.zapiet.model.Address

/**
 * Reads the address and both lists but never changes them, and returns nothing; every change
 * leaves through handleEvent, so the caller owns the data and decides what the next composition
 * shows.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddressUi(
    address: Address,
    countries: List<String>,
    provinces: List<String>,
    handleEvent: (AddressEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Whether the country menu is open. The anchor field toggles it, and it is set to false once a
    // country is picked.
    var countriesDropDown by remember {
        mutableStateOf(false)
    }
    // Whether the province menu is open, handled the same way as the country flag.
    var provincesDropDown by remember {
        mutableStateOf(false)
    }
    // Local country text, seeded from address.country (null becomes empty) only on first
    // composition, because remember has no key; a later address with a different country does not
    // reset it.
    var country by remember {
        mutableStateOf(address.country ?: "")
    }
    // Local province text, seeded once like the country text and also cleared to empty whenever a
    // country is picked from the menu.
    var province by remember {
        mutableStateOf(address.province ?: "")
    }
    Column(
        modifier = modifier,
    ) {
        Text(
            text = stringResource(R.string.address),
            modifier = Modifier.fillMaxWidth()
                .padding(start = 32.dp, top = 24.dp, bottom = 8.dp),
            color = Color.Gray,
            fontSize = 14.sp,
        )
        Column(
            modifier = Modifier.whiteBackground()
        ) {
            // The field is controlled by address.address1, with null shown as empty. Each
            // keystroke is only forwarded as Address1Changed, so the field keeps its old text
            // until the caller supplies an updated address.
            TextField(
                value = address.address1 ?: "",
                onValueChange = { handleEvent(AddressEvent.Address1Changed(it)) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .height(55.dp),
                label = { Text(stringResource(R.string.address)) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.LightGray.copy(alpha = 0.2f),
                    unfocusedContainerColor = Color.LightGray.copy(alpha = 0.2f),
                    focusedTextColor = Color.Black,
                    focusedLabelColor = Color.Black,
                    unfocusedIndicatorColor = Color.Black,
                    focusedIndicatorColor = Color.Black
                )
            )
            // Same controlled pattern as the first line, reading address.address2 and emitting
            // Address2Changed.
            TextField(
                value = address.address2 ?: "",
                onValueChange = {
                    handleEvent(AddressEvent.Address2Changed(it))
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .height(55.dp),
                label = { Text(stringResource(R.string.apartment_suite_etc)) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.LightGray.copy(alpha = 0.2f),
                    unfocusedContainerColor = Color.LightGray.copy(alpha = 0.2f),
                    focusedTextColor = Color.Black,
                    focusedLabelColor = Color.Black,
                    unfocusedIndicatorColor = Color.Black,
                    focusedIndicatorColor = Color.Black
                )
            )
            // Same controlled pattern, reading address.city and emitting CityChanged.
            TextField(
                value = address.city ?: "",
                onValueChange = {
                    handleEvent(AddressEvent.CityChanged(it))
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .height(55.dp),
                label = { Text(stringResource(R.string.city)) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.LightGray.copy(alpha = 0.2f),
                    unfocusedContainerColor = Color.LightGray.copy(alpha = 0.2f),
                    focusedTextColor = Color.Black,
                    focusedLabelColor = Color.Black,
                    unfocusedIndicatorColor = Color.Black,
                    focusedIndicatorColor = Color.Black
                ),
            )
            // onExpandedChange ignores the state it is handed and simply flips the flag, so each
            // tap on the anchor alternately opens and closes the menu.
            ExposedDropdownMenuBox(
                expanded = countriesDropDown,
                onExpandedChange = {
                    countriesDropDown = !countriesDropDown
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .height(55.dp)
            ) {
                // Typing here changes only the local country text and sends no event; its only
                // effect is narrowing the menu below. Unlike the plain fields, this one does not
                // set singleLine.
                TextField(
                    value = country,
                    onValueChange = { country = it },
                    modifier = Modifier.fillMaxWidth().menuAnchor(),
                    label = { Text(stringResource(R.string.country)) },
                    trailingIcon = {
                        ExposedDropdownMenuDefaults.TrailingIcon(expanded = countriesDropDown)
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.LightGray.copy(alpha = 0.2f),
                        unfocusedContainerColor = Color.LightGray.copy(alpha = 0.2f),
                        focusedTextColor = Color.Black,
                        focusedLabelColor = Color.Black,
                        unfocusedIndicatorColor = Color.Black,
                        focusedIndicatorColor = Color.Black
                    ),
                )
                // Only countries matching the typed text, case-insensitively
                val countriesArray = countries.filter {
                    // contains with ignoreCase true keeps any entry holding the typed text
                    // anywhere, and empty text matches every entry. For example, with "Canada" and
                    // "France", typing "an" keeps both, "CAN" keeps only Canada, and "xyz" keeps
                    // none.
                    it.contains(country, true)
                }
                // With no matches the menu is not composed at all, so nothing opens even while
                // countriesDropDown is true.
                if (countriesArray.isNotEmpty()) {
                    // onDismissRequest does nothing, so the open flag changes only through the
                    // anchor toggle or an item click.
                    ExposedDropdownMenu(
                        expanded = countriesDropDown,
                        onDismissRequest = {}
                    ) {
                        // A pick sets the local text to the full entry and clears the local
                        // province, so the province filter starts empty and lists every province.
                        // It then closes the menu and, last, reports CountryChanged with the
                        // chosen entry.
                        countriesArray.forEach { selectionOption ->
                            DropdownMenuItem(
                                text = { Text(selectionOption) },
                                onClick = {
                                    country = selectionOption
                                    province = ""
                                    countriesDropDown = false
                                    handleEvent(AddressEvent.CountryChanged(selectionOption))
                                }
                            )
                        }
                    }
                }
            }
            // When the provinces list is empty the whole picker is skipped. The local province
            // text survives and reappears if a later composition brings a non-empty list.
            if (provinces.isNotEmpty()) {
                ExposedDropdownMenuBox(
                    expanded = provincesDropDown,
                    onExpandedChange = {
                        provincesDropDown = !provincesDropDown
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp)
                        .height(55.dp)
                ) {
                    // Like the country field, typing changes only the local province text and
                    // emits nothing; it just filters the menu.
                    TextField(
                        value = province,
                        onValueChange = {
                            province = it
                        },
                        modifier = Modifier.fillMaxWidth().menuAnchor(),
                        label = { Text(stringResource(R.string.province_state)) },
                        trailingIcon = {
                            ExposedDropdownMenuDefaults.TrailingIcon(expanded = provincesDropDown)
                        },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = Color.LightGray.copy(alpha = 0.2f),
                            unfocusedContainerColor = Color.LightGray.copy(alpha = 0.2f),
                            focusedTextColor = Color.Black,
                            focusedLabelColor = Color.Black,
                            unfocusedIndicatorColor = Color.Black,
                            focusedIndicatorColor = Color.Black
                        )
                    )
                    // Only provinces matching the typed text, case-insensitively
                    val provincesArray = provinces.filter {
                        // Same case-insensitive substring rule as for countries, so empty province
                        // text lists every entry.
                        it.contains(province, true)
                    }
                    // The province menu is composed only when at least one entry matches the typed
                    // text.
                    if (provincesArray.isNotEmpty()) {
                        ExposedDropdownMenu(
                            expanded = provincesDropDown,
                            onDismissRequest = {}
                        ) {
                            // A pick sets the local text, closes the menu and reports
                            // ProvinceChanged, leaving the country untouched.
                            provincesArray.forEach { selectionOption ->
                                DropdownMenuItem(
                                    text = { Text(selectionOption) },
                                    onClick = {
                                        province = selectionOption
                                        provincesDropDown = false
                                        handleEvent(AddressEvent.ProvinceChanged(selectionOption))
                                    }
                                )
                            }
                        }
                    }
                }
            }
            // A null postCode is shown as empty. The field below is controlled like the other text
            // fields, so its edits go out only as PostCodeChanged.
            val postCode = address.postCode ?: ""
            TextField(
                value = postCode,
                onValueChange = {
                    handleEvent(AddressEvent.PostCodeChanged(it))
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .height(55.dp),
                label = { Text(stringResource(R.string.post_zip_code)) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.LightGray.copy(alpha = 0.2f),
                    unfocusedContainerColor = Color.LightGray.copy(alpha = 0.2f),
                    focusedTextColor = Color.Black,
                    focusedLabelColor = Color.Black,
                    unfocusedIndicatorColor = Color.Black,
                    focusedIndicatorColor = Color.Black
                )
            )
        }
    }
}

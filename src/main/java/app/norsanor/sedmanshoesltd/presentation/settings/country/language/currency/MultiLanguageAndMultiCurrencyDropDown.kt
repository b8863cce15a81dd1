/*
 * Two composable pickers for localization settings: one for a country and one for a language. Each
 * draws a bordered row showing the current choice and a drop arrow. Tapping the row sets a local
 * expanded flag that opens a DropdownMenu listing the options. Picking an item calls onSelected,
 * stores the item as the local selection and closes the menu, and a check mark marks the item that
 * matches the selection. The design theme decides whether the corners are rounded to 8dp or
 * square.
 */
package app.norsanor.sedmanshoesltd.presentation.settings.country.language.currency

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.domain.model.shopify.localization.AvailableCountry
import app.norsanor.domain.model.shopify.localization.AvailableLanguage
import app.norsanor.domain.model.norsanor.Countries
import app.norsanor.domain.model.norsanor.design.DesignTheme

/**
 * Shows each option's flag by finding the entry in countries whose code equals the option's
 * isoCode; if none matches, the flag text is empty.
 */
@Composable
fun CountryDropDown(
    countries: List<Countries>,
    optionValues: List<AvailableCountry>,
    country: AvailableCountry?,
    onSelected: (AvailableCountry) -> Unit,
    modifier: Modifier = Modifier
) {
    val design = LocalNorsaNorDesign.current
    val expanded = remember { mutableStateOf(false) }
    // remember has no keys, so the initial country is read only on first composition; a later
    // change to the country argument does not reset this, and only user picks change it
    // afterwards.
    val selectedOption = remember { mutableStateOf(country) }
    // Null when nothing is selected or no entry in countries has a matching code, in which case
    // the flag below becomes an empty string.
    val selectedCountry =
        countries.find { it.code == selectedOption.value?.isoCode }

    val flag = selectedCountry?.flag ?: ""

    val rounded = design.theme == DesignTheme.Rounded
    val textFieldShape =
        if (rounded) RoundedCornerShape(8.dp) else RectangleShape


    // The caller's modifier comes first and then gets 4dp vertical padding; the menu below is
    // placed inside this Box, so it opens relative to it.
    Box(
        modifier =
        modifier
            .padding(
                vertical = 4.dp
            )
    ) {
        // clip comes before clickable so the press ripple stays inside the bordered shape; padding
        // comes after clickable so the whole padded area responds to taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, color = Color.Black, shape = textFieldShape)
                .clip(textFieldShape)
                .clickable {
                    expanded.value = true
                }
                .padding(
                    vertical = 8.dp,
                    horizontal = 16.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // With no selection and no flag, this renders as three spaces followed by " - ", so
            // the separator still shows.
            Text(
                text = "$flag  ${selectedOption.value?.name ?: ""} - ${selectedOption.value?.isoCode ?: ""}",
                modifier = Modifier.align(Alignment.CenterVertically),
                color = NorsaNorTheme.colors.titleTextColour,
            )


            Icon(
                imageVector = Icons.Outlined.ArrowDropDown,
                contentDescription = null,
                tint = NorsaNorTheme.colors.titleTextColour
            )
        }


        // Tapping outside the menu or pressing back triggers onDismissRequest, which only closes
        // the menu and leaves the selection unchanged.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier.fillMaxWidth()
        ) {

            // The flag lookup is a linear search of countries, run for every option on each
            // recomposition of the open menu.
            optionValues.forEach { optionValue ->
                val optionCountry =
                    countries.find { it.code == optionValue.isoCode }

                val optionFlag = optionCountry?.flag ?: ""

                // The callback runs before the local selection changes, so the row shows the new
                // choice even if the caller does not pass it back in as country.
                DropdownMenuItem(onClick = {
                    onSelected.invoke(optionValue)
                    selectedOption.value = optionValue
                    expanded.value = false
                }) {
                    Row(
                        modifier =
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Text(
                            text = "$optionFlag  ${optionValue.name} - ${optionValue.isoCode}"
                        )

                        // Matching is by name, not isoCode, so two options with the same name
                        // would both show a check; with no selection the comparison is against "",
                        // so only an option with an empty name would match.
                        if (optionValue.name == (selectedOption.value?.name ?: "")) {
                            Icon(
                                imageVector = Icons.Filled.Check,
                                contentDescription = null,
                                tint = NorsaNorTheme.colors.titleTextColour
                            )
                        }
                    }
                }
            }
        }

    }
}


/**
 * Follows the same expand, select and close pattern as the country picker, but shows endonymName
 * and has no flag lookup.
 */
@Composable
fun LanguageDropDown(
    optionValues: List<AvailableLanguage>,
    language: AvailableLanguage?,
    onSelected: (AvailableLanguage) -> Unit,
    modifier: Modifier = Modifier
) {
    val design = LocalNorsaNorDesign.current
    val expanded = remember { mutableStateOf(false) }
    // As with the country picker, the key-less remember keeps the first language value and ignores
    // later changes to the argument.
    val selectedOption = remember { mutableStateOf(language) }
    Box(
        modifier =
        modifier
            .padding(
                vertical = 4.dp
            )
    ) {
        val rounded = design.theme == DesignTheme.Rounded
        val textFieldShape =
            if (rounded) RoundedCornerShape(8.dp) else RectangleShape
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, color = Color.Black, shape = textFieldShape)
                .clip(textFieldShape)
                .clickable {
                    expanded.value = true
                }
                .padding(
                    vertical = 8.dp,
                    horizontal = 16.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Shows an empty label when no language is selected.
            Text(
                text = selectedOption.value?.endonymName ?: "",
                modifier = Modifier.align(Alignment.CenterVertically),
                color = NorsaNorTheme.colors.titleTextColour,
            )


            Icon(
                imageVector = Icons.Outlined.ArrowDropDown,
                contentDescription = null,
                tint = NorsaNorTheme.colors.titleTextColour
            )
        }

        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier.fillMaxWidth()
        ) {

            optionValues.forEach { optionValue ->
                DropdownMenuItem(onClick = {
                    onSelected.invoke(optionValue)
                    selectedOption.value = optionValue
                    expanded.value = false
                }) {
                    Row(
                        modifier =
                        Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Text(
                            text = optionValue.endonymName
                        )

                        // Compares by endonymName, so options that share an endonym would all get
                        // a check mark.
                        if (optionValue.endonymName == (selectedOption.value?.endonymName
                                ?: "")
                        ) {
                            Icon(
                                imageVector = Icons.Filled.Check,
                                contentDescription = null,
                                tint = NorsaNorTheme.colors.titleTextColour
                            )
                        }
                    }
                }
            }
        }

    }
}

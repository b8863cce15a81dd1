/*
 * Shows a settings screen where the user picks a country, which sets the currency, and a language,
 * then saves and restarts the app. Data flows one way: the view model's localisationState is
 * collected, and a default country is chosen by matching the stored country code against the
 * Shopify country list. The default language is then chosen from that country's languages.
 * Dropdown choices go back to the view model through updateCountryAndCurrency and updateLanguage.
 * The Save button awaits model.save() and then calls restartApp.
 */
package app.norsanor.sedmanshoesltd.presentation.settings.country.language.currency

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.norsanor.common.components.CustomButton
import app.norsanor.common.components.NavigateBackAppBar
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.domain.model.shopify.localization.AvailableCountry
import app.norsanor.domain.model.shopify.localization.AvailableLanguage
import app.norsanor.resources.R
import app.norsanor.sedmanshoesltd.util.restartApp
import kotlinx.coroutines.launch

@Composable
fun CountryAndLanguageScreen(
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier,
    model: LanguageAndCountryViewModel = hiltViewModel()
) {

    val context = LocalContext.current
    val design = LocalNorsaNorDesign.current

    // Any new value of localisationState recomposes this function, so every value below is derived
    // again from the latest state.
    val localisationState by model.localisationState.collectAsStateWithLifecycle()
    val norsaNorSupportedCountryCode = localisationState.country
    val norsaNorSupportedLanguageCode = localisationState.language
    val currencySymbol: String = localisationState.currencySymbol
    val currencyName: String = localisationState.currencyName
    // This is null when the localisation payload or its nested localization is missing, and the
    // country dropdown is then hidden.
    val availableCountriesFromShopify = localisationState.localisation?.localization?.availableCountries
    // The stored countries list is passed to the dropdown as its countries, separate from the
    // Shopify option values; a null list becomes empty.
    val availableCountriesFromLocalStorage = localisationState.countries ?: emptyList()

    // Recomputed from the collected state on every recomposition
    var selectedCountry =
        getDefaultSelectedCountry(availableCountriesFromShopify, norsaNorSupportedCountryCode)
    var selectedLanguage =
        getDefaultSelectedLanguage(selectedCountry, norsaNorSupportedLanguageCode)
    // The offered languages belong to the resolved country, so they are null when no country could
    // be resolved.
    val languagesSupportedFromShopify = selectedCountry?.availableLanguages


    // On save, model.save() completes before restartApp relaunches with the selected language's
    // isoCode.
    val scope = rememberCoroutineScope()
    Scaffold(
        modifier = modifier,
        topBar = {
            NavigateBackAppBar(
                title = stringResource(id = R.string.country_and_language),
                navigateUp = navigateUp
            )
        },
        bottomBar = {
            CustomButton(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                text = stringResource(id = R.string.save),
                design = design.buttons,
                backgroundColor = Color.Black,
                color = Color.White,
                onClick = {
                    scope.launch {
                        model.save()
                        restartApp(context, selectedLanguage?.isoCode ?: "")
                    }
                }
            )
        },
    ) {
        Column(
            modifier = Modifier
                .padding(it)
                .padding(16.dp)
        ) {

            Text(
                text = stringResource(id = R.string.select_country),
                style = MaterialTheme.typography.subtitle1,
            )
            // A non-empty list already makes the helper return a country through firstOrNull.
            // selectedCountry is a local var that the lambda below reassigns, so Kotlin cannot
            // smart-cast it, which is why the null check and the !! are both needed.
            if (!availableCountriesFromShopify.isNullOrEmpty() && selectedCountry != null) {
                // Choosing a country calls updateCountryAndCurrency on the view model. The
                // currency row reads only localisationState, so it changes only when the view
                // model emits new state.
                CountryDropDown(
                    countries = availableCountriesFromLocalStorage,
                    optionValues = availableCountriesFromShopify,
                    country = selectedCountry!!,
                    onSelected = {
                        model.updateCountryAndCurrency(it)
                        selectedCountry = it
                    }
                )
            }

            // Symbol and name come straight from the collected state, not from the local country
            // selection.
            DisplayCurrency(
                currencySymbol = currencySymbol,
                currencyName = currencyName,
            )

            Text(
                text = stringResource(id = R.string.select_language),
                style = MaterialTheme.typography.subtitle1,
                modifier = Modifier.padding(top = 8.dp)
            )
            // The same guard as for countries applies: the dropdown is hidden when the resolved
            // country lists no languages. !! is needed for the same captured-var reason.
            if (!languagesSupportedFromShopify.isNullOrEmpty() && selectedLanguage != null) {
                LanguageDropDown(
                    optionValues = languagesSupportedFromShopify,
                    language = selectedLanguage!!,
                    onSelected = {
                        selectedLanguage = it
                        model.updateLanguage(it.isoCode)
                    }
                )
            }
        }
    }
}

@Composable
private fun DisplayCurrency(
    currencySymbol: String,
    currencyName: String,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the label all leftover width, which pushes the value text to the right
        // edge of the row.
        Text(
            text = stringResource(id = R.string.currency),
            style = MaterialTheme.typography.subtitle1,
            modifier = Modifier
                .padding(vertical = 16.dp)
                .weight(1f)
        )
        // For example, a symbol of "$" and a name of "US Dollar" render as "$ - US Dollar".
        Text(
            text = "$currencySymbol - $currencyName",
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Right,
            style = MaterialTheme.typography.subtitle1,
            modifier = Modifier.padding(vertical = 16.dp)
        )
    }
}

/**
 * Matches by isoCode, else falls back to the first entry. With [GB, US], code "US" gives US, while
 * code "FR" or null gives GB. A null or empty list gives null.
 */
private fun getDefaultSelectedCountry(
    availableCountriesFromShopify: List<AvailableCountry>?,
    norsaNorSupportedCountryCode: String?
): AvailableCountry? {
    return availableCountriesFromShopify?.find {
        it.isoCode == norsaNorSupportedCountryCode
    }
        ?: availableCountriesFromShopify?.firstOrNull()
}

/**
 * Works like the country lookup, but on the country's languages. With [EN, DE], code "DE" gives DE
 * and an unmatched code gives EN. A null country or missing languages gives null.
 */
private fun getDefaultSelectedLanguage(
    selectedCountry: AvailableCountry?,
    norsaNorSupportedLanguageCode: String?
): AvailableLanguage? {
    return selectedCountry?.availableLanguages?.find {
        it.isoCode == norsaNorSupportedLanguageCode
    } ?: selectedCountry?.availableLanguages?.firstOrNull()
}

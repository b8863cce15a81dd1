/*
 * Bundles loading status, an error message, fetched localisation and countries, and the chosen
 * country, language and currency into one immutable value.
 */
package app.norsanor.sedmanshoesltd.presentation.settings.country.language.currency

import app.norsanor.domain.model.shopify.localization.Localisation
import app.norsanor.domain.model.norsanor.Countries

/**
 * Defaults mean idle with no data yet: no error text, null localisation and countries, and empty
 * strings.
 */
data class CountryAndLanguageState(
    val isLoading: Boolean = false,
    val error: String = "",
    val localisation: Localisation? = null,
    val countries: List<Countries>? = null,
    val country: String = "",
    val language: String = "",
    val currencySymbol: String = "",
    val currencyName: String = "",
    val currencyCode: String = ""
)

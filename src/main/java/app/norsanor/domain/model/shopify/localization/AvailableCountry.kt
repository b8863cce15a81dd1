/*
 * A country the shop sells to, with its single currency and its list of languages.
 */
package app.norsanor.domain.model.shopify.localization

data class AvailableCountry(
    val isoCode: String,
    val name: String,
    val availableCurrency: AvailableCurrency,
    val availableLanguages: List<AvailableLanguage>
)

data class AvailableCurrency(
    val isoCode: String,
    val name: String,
    val symbol: String
)

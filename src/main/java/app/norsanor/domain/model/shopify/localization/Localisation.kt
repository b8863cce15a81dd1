package app.norsanor.domain.model.shopify.localization

/**
 * The shop's localization: the countries it sells to, each with its currency and languages.
 */
data class Localisation(
    val localization: Localization
)

data class Localization(
    val availableCountries: List<AvailableCountry>
)

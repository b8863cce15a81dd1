package app.shopify.data.helpers

import com.shopify.buy3.Storefront

/**
 * Builds a Storefront query in the context of the stored country and language (`@inContext`), so
 * prices, availability and translations follow the store's current locale. A value that is empty or
 * that the Storefront API doesn't know is left out of the directive.
 */
fun buildQuery(
    countryCode: String,
    languageCode: String,
    queryDefinition: Storefront.QueryRootQueryDefinition,
): Storefront.QueryRootQuery = Storefront.query(inContext(countryCode, languageCode), queryDefinition)

/** The named form: the stored country is passed as `currency`, because the currency follows it. */
fun buildQuery(
    graphQuery: Storefront.QueryRootQueryDefinition,
    currency: String,
    language: String,
): Storefront.QueryRootQuery = buildQuery(currency, language, graphQuery)

fun buildMutation(
    countryCode: String,
    languageCode: String,
    mutationDefinition: Storefront.MutationQueryDefinition,
): Storefront.MutationQuery = Storefront.mutation(inContext(countryCode, languageCode), mutationDefinition)

fun buildMutation(
    graphQuery: Storefront.MutationQueryDefinition,
    currency: String,
    language: String,
): Storefront.MutationQuery = buildMutation(currency, language, graphQuery)

/** "gb" → GB; null when empty or unknown. */
fun String.toCountryCode(): Storefront.CountryCode? =
    Storefront.CountryCode.values().firstOrNull { it.name == uppercase() && it != Storefront.CountryCode.UNKNOWN_VALUE }

/** "en" → EN, "pt-BR" → PT_BR; null when empty or unknown. */
fun String.toLanguageCode(): Storefront.LanguageCode? {
    val name = replace('-', '_').uppercase()
    return Storefront.LanguageCode.values().firstOrNull { it.name == name && it != Storefront.LanguageCode.UNKNOWN_VALUE }
}

private fun inContext(country: String, language: String): List<Storefront.Directive> {
    val countryCode = country.toCountryCode()
    val languageCode = language.toLanguageCode()
    if (countryCode == null && languageCode == null) return emptyList()
    return listOf(Storefront.InContextDirective(countryCode, languageCode))
}

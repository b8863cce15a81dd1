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

/** The named form: the stored country decides the currency. */
fun buildQuery(
    graphQuery: Storefront.QueryRootQueryDefinition,
    country: String,
    language: String,
): Storefront.QueryRootQuery = buildQuery(country, language, graphQuery)

fun buildMutation(
    countryCode: String,
    languageCode: String,
    mutationDefinition: Storefront.MutationQueryDefinition,
): Storefront.MutationQuery = Storefront.mutation(inContext(countryCode, languageCode), mutationDefinition)

fun buildMutation(
    graphQuery: Storefront.MutationQueryDefinition,
    country: String,
    language: String,
): Storefront.MutationQuery = buildMutation(country, language, graphQuery)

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

/*
 * A language given by ISO code and its name in that language.
 */
package app.norsanor.domain.model.shopify.localization

data class AvailableLanguage(
    val isoCode: String,
    val endonymName: String
)

/*
 * Holds shop data, in which each of the three policies may be null.
 */
package app.norsanor.domain.model.shopify

data class Shop(
    val id: String,
    val shipsToCountries: List<String>,
    val refundPolicy: ShopPolicy?,
    val termsOfService: ShopPolicy?,
    val privacyPolicy: ShopPolicy?
)

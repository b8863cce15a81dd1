/*
 * Keeps a gift card's used amount and balance as nullable strings beside a required currency code.
 */
package app.norsanor.domain.model.shopify

data class GiftCard(
    val id: String,
    val amountUsed: String?,
    val balance: String?,
    val currencyCode: String
)

/*
 * Holds an amount as text with an optional currency code, and formats it for display, optionally
 * scaled by a multiplier taken from a Flexify.
 */
package app.norsanor.domain.model.shopify

import app.norsanor.core.toCurrencyString
import app.norsanor.domain.model.norsanor.client.Flexify
import java.math.BigDecimal

/**
 * A monetary value with currency.
 */
data class Money(
    val amount: String,
    val currencyCode: String?
) {

    fun getCurrencyAmount(
        flexify: Flexify? = null,
        productType: String? = null
    ): String {
        val addVatAndFees: Boolean = flexify?.addSalePrice == true
        // The multiplier applies only when flexify is non-null with addSalePrice true and
        // productType is not "Gift Vouchers"; otherwise the factor is 1, so the amount is
        // formatted unchanged.
        val taxMultiplier = if (
            addVatAndFees &&
            productType != "Gift Vouchers"
        ) {
            BigDecimal(flexify.taxMultiplier)
        } else {
            BigDecimal(1.0)
        }

        val amount = amount.toBigDecimal().multiply(taxMultiplier)

        return amount.toCurrencyString(currencyCode)
    }

    fun isGreaterThanZero(): Boolean {
        return amount.toDouble() > 0
    }

}

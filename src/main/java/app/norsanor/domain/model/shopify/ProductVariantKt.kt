/*
 * Formats a variant's price and compare-at price for display, scaling both by the tax multiplier
 * from the shared ClientState flexify value, and reports whether the compare-at price is above the
 * price.
 */
@file:JvmName("ProductVariantKt")

package app.norsanor.domain.model.shopify

import app.norsanor.core.toCurrencyString
import app.norsanor.domain.ClientState
import app.norsanor.domain.model.norsanor.client.Flexify
import java.math.BigDecimal

fun ProductVariant.displayPrice(): String {
    val flexify: Flexify? = ClientState.flexify
    // Gift Vouchers never get the multiplier, and a null flexify or a false addSalePrice keeps it
    // at 1.
    val multiplier =
        if (flexify?.addSalePrice == true && productType != "Gift Vouchers") BigDecimal(flexify.taxMultiplier) else BigDecimal(
            1.0
        )

    // For example, an amount of 10 with taxMultiplier 1.25 is formatted as 12.5.
    return BigDecimal(this.price.amount).multiply(multiplier).toCurrencyString(
        currencyCode = this.price.currencyCode
    )
}

fun ProductVariant.displayCompareAtPrice(): String {
    val flexify: Flexify? = ClientState.flexify
    val multiplier =
        if (flexify?.addSalePrice == true && productType != "Gift Vouchers") BigDecimal(flexify.taxMultiplier) else BigDecimal(
            1.0
        )
    // A missing compare-at amount is formatted as zero.
    return (compareAtPrice?.amount?.let { BigDecimal(it) } ?: BigDecimal(0)).multiply(multiplier)
        .toCurrencyString(currencyCode = compareAtPrice?.currencyCode)
}

fun ProductVariant.isComparePriceAvailable(): Boolean {
    // A null compare-at price counts as zero, and neither side is scaled, so the result is true
    // only when compare-at is strictly greater.
    return (compareAtPrice?.amount?.let { BigDecimal(it) } ?: BigDecimal(0)) > BigDecimal(price.amount)
}

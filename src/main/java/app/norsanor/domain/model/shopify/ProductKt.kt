/*
 * Turns a product's price strings into display text. Both display functions parse the minimum
 * price and scale it by a multiplier from shared ClientState.flexify when addSalePrice is set and
 * the product type is not "Gift Vouchers". They then format the result with the product's currency
 * code, or an empty code when it is null.
 */
@file:JvmName("ProductKt")

package app.norsanor.domain.model.shopify

import app.norsanor.core.toCurrencyString
import app.norsanor.domain.ClientState
import java.math.BigDecimal

fun Product.displayPrice(isFromCollections: Boolean = false): String {
    // Gift vouchers are shown without the tax multiplier
    val flexify = ClientState.flexify
    // For example, priceMin "100" with a multiplier of 1.25 displays as 125.
    val taxMultiplier = if (flexify != null && flexify.addSalePrice && this.productType != "Gift Vouchers") {
        BigDecimal(flexify.taxMultiplier)
    } else {
        // A multiplier of one leaves the parsed price unchanged.
        BigDecimal(1.0)
    }

    val totalPrice = this.priceMin.toBigDecimal().multiply(taxMultiplier)

    return totalPrice.toCurrencyString(currencyCode ?: "", isFromCollections)
}

fun Product.displayCompareAtPrice(isFromCollections: Boolean = false): String {
    val flexify = ClientState.flexify
    val taxMultiplier = if (flexify != null && flexify.addSalePrice && this.productType != "Gift Vouchers") {
        BigDecimal(flexify.taxMultiplier)
    } else {
        BigDecimal(1.0)
    }

    val totalPrice = this.compareAtPriceMin.toBigDecimal().multiply(taxMultiplier)

    return totalPrice.toCurrencyString(currencyCode ?: "", isFromCollections)
}

fun Product.isComparePriceAvailable(): Boolean {
    // Compares the raw minimums without any multiplier and is true only when compare-at is
    // strictly greater, so equal prices give false.
    return this.compareAtPriceMin.toBigDecimal() > this.priceMin.toBigDecimal()
}

/*
 * Formats a BigDecimal as money text with two decimals, optionally adding the currency symbol and,
 * outside collections, the ISO code.
 */
@file:JvmName("UtilsKt")

package app.norsanor.core

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Currency
import java.util.Locale

fun BigDecimal.toCurrencyString(
    currencyCode: String? = null,
    isFromCollections: Boolean = false
): String {
    // ENGLISH separators: 1234.5 gives "1,234.50"; 0.5 gives "0.50".
    val decimalFormat = DecimalFormat(
        "#,##0.00", DecimalFormatSymbols(
            Locale.ENGLISH
        )
    )
    // CEILING rounds toward positive infinity, so 1.001 becomes "1.01" but -1.009 becomes "-1.00".
    decimalFormat.roundingMode = RoundingMode.CEILING
    var str = decimalFormat.format(this@toCurrencyString)
    val currency = if (!currencyCode.isNullOrEmpty()) {
        // Unknown codes throw. The whole English symbol is prefixed: "$", "CA$", or "NOK" where there is none.
        Currency.getInstance(currencyCode).getSymbol(Locale.ENGLISH)
    } else ""
    // With 1234.5 and "USD": the default call gives "$1,234.50 USD", isFromCollections true gives
    // "$1,234.50", and a null or empty code gives plain "1,234.50".
    str = if (!currencyCode.isNullOrEmpty() && isFromCollections == false) {
        "$currency$str $currencyCode"
    } else if (!currencyCode.isNullOrEmpty() && isFromCollections == true) {
        "$currency$str"
    } else str
    return str
}

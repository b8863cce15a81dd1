/*
 * Holds the tax multiplier and sale-price flag parsed from the flexify config entry.
 */
package app.norsanor.storelabcore

data class Flexify(
    val taxMultiplier: Double,
    val addSalePrice: Boolean
)

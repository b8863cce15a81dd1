/*
 * Holds the decoded quote response, with SerialName mapping each snake_case JSON key onto a
 * property.
 */
package app.shopify.route

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only insurance_price decodes as a number; every other value stays a string, and each property
 * accepts JSON null.
 */
@Serializable
data class RouteDto(
    @SerialName("amount_covered_usd")
    val amountCoveredUSD: String?,
    @SerialName("coverage_lower_limit") val coverageLowerLimit: String?,
    @SerialName("coverage_upper_limit") val coverageUpperLimit: String?,
    @SerialName("insurance_price") val insurancePrice: Double?,
    @SerialName("subtotal_usd") val subTotalUSD: String?,
    @SerialName("currency") val currency: String?
)

/*
 * A serializable redemption payload whose two integer fields are written as customer_id and
 * points_to_spend.
 */
package app.norsanor.storelabcore.loyalty.smile_io

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SmileRedeemRequest(
    @SerialName("customer_id") val customerId: Int,
    @SerialName("points_to_spend") val pointsToSpend: Int,
)

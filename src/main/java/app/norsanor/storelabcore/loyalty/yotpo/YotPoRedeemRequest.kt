/*
 * Request body for redeeming a loyalty reward, serialized with the provider's snake_case field
 * names.
 */
package app.norsanor.storelabcore.loyalty.yotpo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class YotPoRedeemRequest(
    @SerialName("redemption_option_id")
    val rewardId: Double,
    @SerialName("customer_email")
    val customerEmail: String,
    @SerialName("points_to_redeem")
    val pointsToRedeem: String,
)

/*
 * Serializable payload holding one customer id and a list of rewards, each with its own id,
 * customer id and code.
 */
package app.norsanor.storelabcore.loyalty.stamped

import kotlinx.serialization.Serializable

@Serializable
data class StampedRedeemRewardDto(
    val customerId: String,
    val rewards: List<Reward>,
) {
    @Serializable
    data class Reward(
        val rewardId: String,
        val customerId: String,
        val code: String,
    )
}

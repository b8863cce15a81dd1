/*
 * Holds one decoded JSON record whose snake_case keys map to camelCase properties through
 * @SerialName, with timestamps kept as raw strings.
 */
package app.norsanor.storelabcore.loyalty.yotpo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so every key must be present when decoding; only amount accepts null,
 * and a null for any other key makes decoding fail.
 */
@Serializable
data class YotPoRedeemResponseDto(
    val id: Int,
    @SerialName("created_at") val createdAt: String,
    @SerialName("updated_at") val updatedAt: String,
    @SerialName("reward_text") val rewardText: String,
    val approved: Boolean,
    @SerialName("approved_at") val approvedAt: String,
    @SerialName("is_admin") val isAdmin: Boolean,
    @SerialName("is_pos") val isPos: Boolean,
    @SerialName("at_checkout") val atCheckout: Boolean,
    val amount: String?,
    val token: String,
    @SerialName("third_party_id") val thirdPartyId: String,
    @SerialName("third_party_rule_id") val thirdPartyRuleId: String,
    val code: String,
)

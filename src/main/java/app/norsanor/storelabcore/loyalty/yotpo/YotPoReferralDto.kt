/*
 * Holds one referral record decoded with kotlinx.serialization, mapping the JSON's snake_case keys
 * to camelCase properties.
 */
package app.norsanor.storelabcore.loyalty.yotpo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the two discount code fields accept JSON null.
 */
@Serializable
data class YotPoReferralDto(
    val id: Double,
    @SerialName("merchant_id")
    val merchantId: Double,
    val email: String,
    @SerialName("referral_link")
    val referralLink: String,
    @SerialName("referral_discount_code")
    val referralDiscountCode: String?,
    @SerialName("referral_discount_code_id")
    val referralDiscountCodeId: String?
)

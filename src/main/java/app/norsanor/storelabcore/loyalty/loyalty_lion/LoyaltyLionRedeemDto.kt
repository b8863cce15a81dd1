/*
 * Describes the JSON shape of a claimed-reward payload as nested kotlinx.serialization data
 * classes, with @SerialName mapping snake_case keys onto camelCase properties. Decoding fills the
 * tree from this wrapper down through the reward and its target site. A non-null field with no
 * default must appear in the JSON or decoding fails, while nullable fields also accept JSON null.
 */
package app.norsanor.storelabcore.loyalty.loyalty_lion

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The wrapper holds only the object found under the "claimed_reward" key.
 */
@Serializable
data class LoyaltyLionRedeemDto(
    @SerialName("claimed_reward") val claimedReward: ClaimedReward
) {
    /**
     * Timestamps stay as raw strings and are never parsed here. expiresAt is the only nullable
     * one.
     */
    @Serializable
    data class ClaimedReward(
        @SerialName("claimed_at") val claimedAt: String,
        @SerialName("expires_at") val expiresAt: String?,
        val id: Int,
        @SerialName("point_cost") val pointCost: Int,
        val redeemable: Redeemable,
        val reward: Reward,
        val state: String
    ) {
        /**
         * seconds is read as a string, not a number, and may be null.
         */
        @Serializable
        data class ExpiryOptions(
            val kind: String,
            val seconds: String?
        )

        /**
         * usedAt is the only optional field. The code and every count are required.
         */
        @Serializable
        data class Redeemable(
            val code: String,
            @SerialName("discount_amount") val discountAmount: Int,
            @SerialName("redeemable_type") val redeemableType: String,
            @SerialName("usage_count") val usageCount: Int,
            @SerialName("usage_limit") val usageLimit: Int,
            @SerialName("used_at") val usedAt: String?
        )

        /**
         * Amount fields typed Int reject fractional JSON values, so a discount_amount of 5.5 fails
         * decoding. minimumSpend and maxFreeShipping are Double? and accept decimals or null.
         */
        @Serializable
        data class Reward(
            val description: String?,
            @SerialName("discount_amount") val discountAmount: Int,
            @SerialName("discount_type") val discountType: String,
            @SerialName("expiry_options") val expiryOptions: ExpiryOptions?,
            val id: Int,
            val kind: String,
            @SerialName("max_free_shipping") val maxFreeShipping: Double?,
            @SerialName("max_redemption_amount") val maxRedemptionAmount: Int,
            val method: String,
            @SerialName("min_redemption_amount") val minRedemptionAmount: Int,
            @SerialName("minimum_spend") val minimumSpend: Double?,
            @SerialName("order_type") val orderType: String,
            @SerialName("point_cost") val pointCost: Int,
            @SerialName("recurring_cycle_limit") val recurringCycleLimit: Int?,
            @SerialName("site_id") val siteId: Int,
            @SerialName("sort_key") val sortKey: Int,
            @SerialName("target_site") val targetSite: TargetSite,
            @SerialName("target_type") val targetType: String,
            val title: String,
            @SerialName("usage_limit") val usageLimit: Int
        ) {
            // All three site fields must be present.
            @Serializable
            data class TargetSite(
                val id: Int,
                val name: String,
                val url: String
            )
        }
    }
}

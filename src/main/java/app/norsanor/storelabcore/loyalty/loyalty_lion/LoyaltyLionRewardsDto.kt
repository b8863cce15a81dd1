/*
 * Describes the JSON shape of a rewards list so kotlinx.serialization can decode it: a top-level
 * rewards array whose elements each hold nested expiry and target-site objects. The @SerialName
 * annotations map the snake_case JSON keys onto camelCase properties.
 */
package app.norsanor.storelabcore.loyalty.loyalty_lion

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wrapper for the top-level object; decoding needs a rewards key holding an array, and an empty
 * array gives an empty list.
 */
@Serializable
internal data class LoyaltyLionRewardsDto(
    val rewards: List<Rewards>
) {
    /**
     * No property has a default, so each key must be present; nullable ones like description or
     * minimumSpend may carry null, while Int fields reject fractional numbers.
     */
    @Serializable
    data class Rewards(
        val id: Int,
        val description: String?,
        @SerialName("discount_amount")
        val discountAmount: Int,
        @SerialName("discount_type")
        val discountType: String,
        @SerialName("expiry_options")
        val expiryOptions: ExpiryOptions,
        val kind: String,
        @SerialName("max_free_shipping")
        val maxFreeShipping: Double?,
        @SerialName("max_redemption_amount")
        val maxRedemptionAmount: Int,
        val method: String,
        @SerialName("min_redemption_amount")
        val minRedemptionAmount: Int,
        @SerialName("minimum_spend")
        val minimumSpend: Double?,
        @SerialName("order_type")
        val orderType: String,
        @SerialName("point_cost")
        val pointCost: Int,
        @SerialName("recurring_cycle_limit")
        val recurringCycleLimit: Int?,
        @SerialName("site_id")
        val siteId: Int,
        @SerialName("sort_key")
        val sortKey: Int,
        @SerialName("target_site")
        val targetSite: TargetSite,
        @SerialName("target_type")
        val targetType: String,
        val title: String,
        @SerialName("usage_limit")
        val usageLimit: Int
    ) {
        /**
         * Expiry setting of a reward; seconds is a Double and may be null.
         */
        @Serializable
        data class ExpiryOptions(
            val kind: String,
            val seconds: Double?
        )

        /**
         * Site the reward applies to, read from the nested target_site object; all three keys are
         * required and non-null.
         */
        @Serializable
        data class TargetSite(
            val id: Int,
            val name: String,
            val url: String
        )
    }
}

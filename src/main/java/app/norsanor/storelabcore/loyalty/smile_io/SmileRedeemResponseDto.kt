/*
 * Decodes a JSON response from a points redemption with kotlinx.serialization, mirroring each
 * nested JSON object with a nested class and mapping snake_case keys through SerialName.
 */
package app.norsanor.storelabcore.loyalty.smile_io

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Without a default, a payload lacking "points_purchase" fails to decode.
 */
@Serializable
internal data class SmileRedeemResponseDto(
    @SerialName("points_purchase") val pointsPurchase: PointsPurchase,
) {
    /**
     * Timestamps stay as raw strings and are never parsed here.
     */
    @Serializable
    data class PointsPurchase(
        val id: Int,
        @SerialName("created_at") val createdAt: String,
        @SerialName("customer_id") val customerId: Int,
        @SerialName("fulfilled_reward") val fulfilledReward: FulfillmentDto,
        @SerialName("points_product_id") val pointsProductId: Int,
        @SerialName("points_spent") val pointsSpent: Int,
        @SerialName("reward_fulfillment") val rewardFulfillment: FulfillmentDto,
        @SerialName("updated_at") val updatedAt: String,
    ) {
        /**
         * Used for both fulfilled_reward and reward_fulfillment; only usedAt accepts JSON null.
         */
        @Serializable
        data class FulfillmentDto(
            val id: Int,
            val code: String,
            @SerialName("created_at") val createdAt: String,
            @SerialName("image_url") val imageUrl: String,
            val name: String,
            @SerialName("source_description") val sourceDescription: String,
            @SerialName("updated_at") val updatedAt: String,
            @SerialName("used_at") val usedAt: String?,
        )
    }
}

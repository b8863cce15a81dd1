/*
 * Models a JSON payload as Kotlin classes for kotlinx.serialization: a top-level "points_products"
 * array whose elements each nest one reward object. Snake_case JSON keys map to camelCase
 * properties through SerialName, and all values are held as received, without validation or
 * conversion.
 */
package app.norsanor.storelabcore.loyalty.smile_io

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SmileRewardsDto(
    @SerialName("points_products")
    val pointsProducts: List<PointsProductDto>
) {
    /**
     * None of the nullable fields has a default value, so with default Json settings each key must
     * still be present, even when its value is null.
     */
    @Serializable
    data class PointsProductDto(
        val id: Int,
        @SerialName("exchange_type")
        val exchangeType: String,
        @SerialName("points_price")
        val pointsPrice: Int?,
        @SerialName("variable_points_step")
        val variablePointsStep: Int?,
        @SerialName("variable_points_step_reward_value")
        val variablePointsStepRewardValue: Int?,
        @SerialName("variable_points_min")
        val variablePointsMin: Int?,
        @SerialName("variable_points_max")
        val variablePointsMax: Int?,
        @SerialName("exchange_description")
        val exchangeDescription: String,
        val reward: RewardDto,
        @SerialName("created_at")
        val createdAt: String,
        @SerialName("updated_at")
        val updatedAt: String
    ) {
        /**
         * Timestamps and the image URL stay plain strings; any parsing is left to the caller.
         */
        @Serializable
        data class RewardDto(
            val id: Int,
            val value: Double?,
            val name: String,
            val description: String?,
            @SerialName("image_url")
            val imageUrl: String,
            @SerialName("created_at")
            val createdAt: String,
            @SerialName("updated_at")
            val updatedAt: String
        )
    }
}

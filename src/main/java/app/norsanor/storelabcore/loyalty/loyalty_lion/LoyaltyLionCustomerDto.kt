/*
 * Decodes a customer-list JSON body with kotlinx.serialization into nested immutable data classes.
 * The outer class wraps the customers array, and each nested class maps one JSON object, with
 * SerialName binding snake_case keys to camelCase properties. No property has a default, so under
 * default Json settings every key must be present, and nullable ones only allow an explicit null.
 */
package app.norsanor.storelabcore.loyalty.loyalty_lion

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyLionCustomerDto(
    val customers: List<CustomerDto>
) {
    /**
     * The id and the point counts are Double, so a JSON integer such as 120 decodes as 120.0.
     * Timestamps stay raw strings and are not parsed here.
     */
    @Serializable
    data class CustomerDto(
        val id: Double,
        @SerialName("merchant_id") val merchantId: String,
        val email: String,
        @SerialName("points_approved") val pointsApproved: Double,
        @SerialName("points_pending") val pointsPending: Double,
        @SerialName("points_spent") val pointsSpent: Double,
        val properties: PropertiesDto,
        val birthday: String?,
        val metadata: MetaDataDto?,
        val blocked: Boolean,
        val guest: Boolean,
        val enrolled: Boolean,
        @SerialName("enrolled_at") val enrolledAt: String,
        @SerialName("referral_id") val referralId: String?,
        @SerialName("referred_by") val referredBy: ReferredByDto?,
        @SerialName("loyalty_tier_membership") val loyaltyTierMembership: TierMembershipDto?,
        @SerialName("referral_url") val referralUrl: String,
        @SerialName("created_at") val createdAt: String,
        @SerialName("updated_at") val updatedAt: String,
        @SerialName("insights_segment") val insightsSegment: String?,
        @SerialName("rewards_claimed") val rewardsClaimed: Double
    ) {
        /**
         * Both names are non-null, so a null first or last name fails decoding of the whole
         * customer list.
         */
        @Serializable
        data class PropertiesDto(
            @SerialName("first_name") val firstName: String,
            @SerialName("last_name") val lastName: String
        )

        @Serializable
        data class MetaDataDto(
            @SerialName("shopify_source_url") val shopifySourceUrl: String?
        )

        @Serializable
        data class ReferredByDto(
            val id: Double,
            @SerialName("merchant_id") val merchantId: String
        )

        /**
         * expiresAt is non-null, so a membership whose expiry is null cannot be decoded.
         */
        @Serializable
        data class TierMembershipDto(
            @SerialName("started_at") val startedAt: String,
            @SerialName("expires_at") val expiresAt: String,
            val manual: Boolean,
            @SerialName("loyalty_tier") val loyaltyTier: TierDto
        ) {
            /**
             * lowerBound and upperBound are kept as strings, so any numeric comparison against
             * points needs a conversion first.
             */
            @Serializable
            data class TierDto(
                val id: Double,
                val name: String,
                val position: Double,
                val default: Boolean,
                val hidden: Boolean,
                @SerialName("lower_bound") val lowerBound: String,
                @SerialName("upper_bound") val upperBound: String
            )
        }
    }
}

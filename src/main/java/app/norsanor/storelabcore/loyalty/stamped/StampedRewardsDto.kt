/*
 * Declares the shape of a rewards response as nested serializable data classes for
 * kotlinx.serialization. The root decodes into four parts: branding, campaigns (coupons plus
 * optional spendings), customer and points. Each class only holds decoded values and has no
 * behaviour.
 */
package app.norsanor.storelabcore.loyalty.stamped

import app.norsanor.storelabcore.util.IntOrString
import app.norsanor.storelabcore.util.IntOrStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property without a default is a required key, so an absent key fails decoding. A nullable
 * type only accepts an explicit JSON null unless the Json instance is configured otherwise.
 */
@Serializable
internal data class StampedRewardsDto(
    val branding: Boolean,
    val campaigns: Campaigns,
    val customer: Customer,
    val points: Points
) {
    /**
     * coupons must be present, even if empty, while spendings may be null.
     */
    @Serializable
    internal data class Campaigns(
        val coupons: List<Coupon>,
        val spendings: List<Spending>?
    ) {
        @Serializable
        internal data class Coupon(
            val id: Int,
            val activityId: Long,
            val couponCode: String,
            val couponId: String,
            val couponSourceType: Int,
            val couponType: Int,
            val couponValue: Int,
            val customerId: Int,
            val dateCreated: String,
            val description: String,
            val referenceId: String,
            val shopId: Int,
            val title: String
        )

        /**
         * The id is decoded through IntOrStringSerializer rather than as a fixed Int or String.
         * pointsMultiplier is the only nullable field here.
         */
        @Serializable
        internal data class Spending(
            @Serializable(with = IntOrStringSerializer::class) val id: IntOrString,
            val campaignTypeString: String,
            val codePrefix: String,
            val dateCreated: String,
            val description: String,
            val discountValue: Int,
            val entitledCollectionIds: String,
            val isActive: Boolean,
            val isEnabledLimits: Boolean,
            val isEnabledNotifications: Boolean,
            val isRedeemable: Boolean,
            val isSystem: Boolean,
            val points: Int,
            val pointsFullName: String,
            val pointsMultiplier: Int?,
            val title: String,
            val titlePublic: String,
            val totalCount: Int,
            val urlImage: String
        )
    }

    @Serializable
    internal data class Customer(
        val authToken: String,
        val customerEmail: String,
        val customerFirstName: String,
        val customerId: String,
        val customerLastName: String,
        val customerLocale: String?,
        val dateBirthday: String?,
        val dateVipTierEntered: String?,
        val dateVipTierUntil: String?,
        val isAcceptMarketing: Boolean,
        val totalOrders: Int,
        val totalSpent: Int,
        val urlReferral: String,
        val vipTierTitle: String
    )

    /**
     * Keys match the property names, except the one renamed with SerialName to the snake_case key.
     */
    @Serializable
    internal data class Points(
        val points: Int,
        @SerialName("points_current_with_name") val pointsCurrentName: String
    )
}

/*
 * Converts Stamped loyalty DTOs into the shared Customer, Reward and CouponCode models. The
 * customer and coupon lookups search lists and may find no match.
 */
package app.norsanor.storelabcore.loyalty.stamped

import app.norsanor.storelabcore.loyalty.model.CouponCode
import app.norsanor.storelabcore.loyalty.model.Customer
import app.norsanor.storelabcore.loyalty.model.Reward

internal fun StampedCustomerDto.toCustomer(
    email: String,
    infoUrl: String,
): Customer? {
    // The email must match exactly, including case. The first match wins, and no match returns
    // null.
    return customers.firstOrNull { it.email == email }?.let {
        Customer(
            id = it.customerId,
            firstName = it.firstName,
            lastName = it.lastName,
            email = it.email,
            referralUrl = it.referralCode,
            totalLoyaltyPoints = it.data.totalPoints.toString(),
            loyaltyInfoUrl = infoUrl,
        )
    }
}

internal fun StampedRewardsDto.Campaigns.Spending.toReward(): Reward =
    Reward(
        id = this.id.toString(),
        rewardTitle = this.titlePublic,
        rewardDescription = this.description,
        rewardExchangeDescription = this.pointsFullName,
        pointsToPurchase = this.points.toString(),
    )

internal fun List<StampedRedeemRewardDto>.toCouponCode(rewardId: String): CouponCode {
    // Only the first response in the list is searched. An empty list, null rewards or no matching
    // reward id all fall back to the placeholder message.
    val mappedCode =
        this.firstOrNull()
            ?.rewards
            ?.firstOrNull { it.rewardId == rewardId }
            ?.code
            ?: "Stamped Loyalty Returned No Coupon Code. Contact Admin."

    return CouponCode(couponCode = mappedCode)
}

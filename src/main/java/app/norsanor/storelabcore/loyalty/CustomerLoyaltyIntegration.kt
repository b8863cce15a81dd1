package app.norsanor.storelabcore.loyalty

import app.norsanor.storelabcore.loyalty.model.CouponResult
import app.norsanor.storelabcore.loyalty.model.Customer
import app.norsanor.storelabcore.loyalty.model.CustomerResult
import app.norsanor.storelabcore.loyalty.model.LoyaltyType
import app.norsanor.storelabcore.loyalty.model.RewardsResult

/**
 * A loyalty provider: the customer's points, the rewards on offer, and redeeming one for a coupon.
 * Failures come back in the result's error.
 */
abstract class CustomerLoyaltyIntegration {
    abstract val loyaltyType: LoyaltyType

    abstract suspend fun getCustomerDetails(email: String): CustomerResult

    abstract suspend fun getRewards(customer: Customer): RewardsResult

    abstract suspend fun redeemReward(rewardId: String, pointsToRedeem: String, customer: Customer): CouponResult
}

/*
 * Converts LoyaltyLion response objects into the shared loyalty models and defines the body sent
 * when claiming a reward. Numeric values become strings, and the caller supplies the info page URL
 * instead of reading it from the response.
 */
package app.norsanor.storelabcore.loyalty.loyalty_lion

import app.norsanor.storelabcore.loyalty.model.CouponCode
import app.norsanor.storelabcore.loyalty.model.Customer
import app.norsanor.storelabcore.loyalty.model.Reward
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of a reward claim.
 */
@Serializable
internal data class LoyaltyLionRedeemRequest(
    @SerialName("reward_id") val rewardId: Double,
)

/**
 * Numeric ids and approved points are sent as whole numbers, e.g. 1234.0 gives "1234".
 */
internal fun toCustomer(dto: LoyaltyLionCustomerDto.CustomerDto, infoUrl: String): Customer =
    Customer(
        id = dto.id.toLong().toString(),
        firstName = dto.properties.firstName,
        lastName = dto.properties.lastName,
        email = dto.email,
        totalLoyaltyPoints = dto.pointsApproved.toLong().toString(),
        referralUrl = dto.referralUrl,
        loyaltyInfoUrl = infoUrl,
    )

/**
 * Id and point cost become strings through their own toString. The exchange text is that cost
 * followed by " points".
 */
internal fun LoyaltyLionRewardsDto.Rewards.toReward(): Reward =
    Reward(
        id = id.toString(),
        rewardTitle = title,
        rewardDescription = description,
        rewardExchangeDescription = "$pointCost points",
        pointsToPurchase = pointCost.toString(),
    )

/**
 * Only the claimed reward's redeemable code is kept.
 */
internal fun LoyaltyLionRedeemDto.toCouponCode(): CouponCode =
    CouponCode(couponCode = claimedReward.redeemable.code)

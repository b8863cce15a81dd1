/*
 * Converts Smile DTOs into the shared loyalty models for customers, rewards and redeemed coupon
 * codes, turning numeric ids and point counts into strings.
 */
package app.norsanor.storelabcore.loyalty.smile_io

import app.norsanor.storelabcore.loyalty.model.CouponCode
import app.norsanor.storelabcore.loyalty.model.Customer
import app.norsanor.storelabcore.loyalty.model.Reward

/**
 * loyaltyInfoUrl comes from the caller's infoUrl as given, not from any DTO field.
 */
internal fun SmileDto.CustomerDto.toCustomer(
    infoUrl: String,
): Customer =
    Customer(
        id = this.id.toString(),
        firstName = this.firstName,
        lastName = this.lastName,
        email = this.email,
        totalLoyaltyPoints = this.balancePoints.toString(),
        referralUrl = this.referralUrl,
        loyaltyInfoUrl = infoUrl,
    )

/**
 * A null reward description becomes an empty string.
 */
internal fun SmileRewardsDto.PointsProductDto.toReward(): Reward =
    Reward(
        id = this.id.toString(),
        rewardTitle = this.reward.name,
        rewardDescription = this.reward.description ?: "",
        rewardExchangeDescription = this.exchangeDescription,
        pointsToPurchase = this.pointsPrice.toString(),
    )

/**
 * The coupon code is read from the fulfilled reward of the points purchase.
 */
internal fun SmileRedeemResponseDto.toCouponCode(): CouponCode =
    CouponCode(couponCode = this.pointsPurchase.fulfilledReward.code)

/*
 * Converts loyalty-provider response DTOs into the app's Customer, Reward and CouponCode models,
 * and the customer conversion also merges in an optional referral record and an info URL supplied
 * by the caller.
 */
package app.norsanor.storelabcore.loyalty.yotpo

import app.norsanor.storelabcore.loyalty.model.CouponCode
import app.norsanor.storelabcore.loyalty.model.Customer
import app.norsanor.storelabcore.loyalty.model.Reward

/**
 * referralUrl stays null when no referral record is passed in.
 */
internal fun YotPoCustomerDto.toCustomer(
    referralDto: YotPoReferralDto?,
    infoUrl: String,
) = Customer(
    id = thirdPartyId,
    firstName = firstName,
    lastName = lastName,
    email = email,
    totalLoyaltyPoints = pointsBalance.toLong().toString(),
    referralUrl = referralDto?.referralLink,
    loyaltyInfoUrl = infoUrl,
)

/**
 * pointsToPurchase stays null when amount is null.
 */
internal fun YotPoRewardsDto.toReward() = Reward(
    id = id.toString(),
    rewardTitle = name,
    rewardDescription = description,
    rewardExchangeDescription = costText,
    pointsToPurchase = amount?.toString(),
)

internal fun YotPoRedeemResponseDto.toCouponCode() = CouponCode(couponCode = code)

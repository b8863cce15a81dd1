package app.norsanor.storelabcore.loyalty.smile_io

import app.norsanor.storelabcore.loyalty.model.CouponCode
import app.norsanor.storelabcore.loyalty.model.Customer
import app.norsanor.storelabcore.loyalty.model.Reward

/**
 * Numeric id and point balance become strings. infoUrl comes from the caller, not the response.
 */
internal fun SmileDto.CustomerDto.toCustomer(
    infoUrl: String,
): Customer =
    Customer(
        id = this.id.toString(),
        firstName = this.firstName,
        lastName = this.lastName,
        email = this.email,
        balancePoints = this.balancePoints.toString(),
        referralUrl = this.referralUrl,
        infoUrl = infoUrl,
    )

/**
 * A missing reward description becomes an empty subtitle, never null.
 */
internal fun SmileRewardsDto.PointsProductDto.toReward(): Reward =
    Reward(
        id = this.id.toString(),
        title = this.reward.name,
        subtitle = this.reward.description ?: "",
        description = this.exchangeDescription,
        balanceCost = this.pointsPrice.toString(),
    )

/**
 * The coupon code is read from the fulfilled reward of the points purchase.
 */
internal fun SmileRedeemResponseDto.toCouponCode(): CouponCode =
    CouponCode(code = this.pointsPurchase.fulfilledReward.code)

/*
 * Holds a redeemed coupon code; CouponResult pairs it with an error for failures.
 */
package app.norsanor.storelabcore.loyalty.model

data class CouponCode(
    val couponCode: String,
)

data class CouponResult(
    val coupon: CouponCode?,
    val error: Throwable?,
)

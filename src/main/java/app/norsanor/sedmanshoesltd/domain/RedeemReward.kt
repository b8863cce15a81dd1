/*
 * Redeems a loyalty reward for a customer through the platform's loyalty integration and returns
 * the coupon code, or null after posting a user message. The caller's loading counter is
 * incremented on entry and decremented before either return, so the caller shows a loading state
 * while the call runs. Messages go to the optional UiMessageManager; when it is null, failures are
 * still returned as null but nothing is shown.
 */
package app.norsanor.sedmanshoesltd.domain

import app.norsanor.core.ResourceProvider
import app.norsanor.domain.ObservableLoadingCounter
import app.norsanor.domain.UiMessage
import app.norsanor.domain.UiMessageManager
import app.norsanor.domain.utils.NorsaNorCoreInitializer
import app.norsanor.resources.R
import app.norsanor.storelabcore.loyalty.model.CouponResult
import app.norsanor.storelabcore.loyalty.model.Customer
import app.norsanor.storelabcore.loyalty.model.Reward

import javax.inject.Inject

class RedeemReward @Inject constructor(
    private val norsaNorCore: NorsaNorCoreInitializer,
    private val resourceProvider: ResourceProvider
) {
    suspend operator fun invoke(
        counter: ObservableLoadingCounter,
        uiMessageManager: UiMessageManager? = null,
        reward: Reward,
        customer: Customer
    ): String? {
        counter.addLoader()

        // A missing, empty or literal "null" points value stops redemption before any platform
        // call, and the loader is released first so the counter stays balanced.
        if (reward.pointsToPurchase.isNullOrEmpty() || reward.pointsToPurchase == "null") {
            uiMessageManager?.emitMessage(
                UiMessage(resourceProvider.getString(R.string.points_to_purchase_are_undefined))
            )
            counter.removeLoader()
            return null
        }

        // If the platform or its loyalty integration is null, the safe calls give a null result,
        // which falls through to the generic error message below.
        val couponResult: CouponResult? = norsaNorCore.platform?.customerLoyaltyIntegration?.redeemReward(
            rewardId = reward.id,
            pointsToRedeem = reward.pointsToPurchase ?: "",
            customer = customer
        )

        counter.removeLoader()

        // A coupon code takes priority over any error; otherwise the result's error message is
        // shown, or the generic error string when the result or its error is null.
        couponResult?.coupon?.couponCode?.let { return it }
        uiMessageManager?.emitMessage(
            UiMessage(couponResult?.error?.message ?: resourceProvider.getString(R.string.error))
        )
        return null
    }
}

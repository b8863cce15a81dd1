/*
 * Holds the immutable UI state for the rewards screen. Every field defaults to null or false, so
 * RewardsState() is the initial empty, not-loading state.
 */
package app.norsanor.sedmanshoesltd.presentation.account.rewards

import app.norsanor.domain.UiMessage
import app.norsanor.storelabcore.loyalty.model.Customer
import app.norsanor.storelabcore.loyalty.model.Reward

data class RewardsState(
    val rewardList: List<Reward>? = null,
    val selectedReward: Reward? = null,
    val customer: Customer? = null,
    val couponCode: String? = null,
    val error: String? = null,
    val isLoading: Boolean = false,
    val message: UiMessage? = null,
)

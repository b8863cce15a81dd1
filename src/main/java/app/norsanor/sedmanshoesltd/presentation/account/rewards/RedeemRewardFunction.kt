/*
 * Wraps RewardsViewModel as a (Reward) -> Unit, so list UI can trigger redemption without seeing
 * the view model.
 */
package app.norsanor.sedmanshoesltd.presentation.account.rewards

import app.norsanor.storelabcore.loyalty.model.Reward

/** Compose lambda that redeems a reward. */
internal class RedeemRewardFunction(private val viewModel: RewardsViewModel) : (Reward) -> Unit {
    override fun invoke(reward: Reward) = viewModel.redeemReward(reward)
}

/*
 * Builds the rewards LazyColumn from one RewardsState in a fixed order: a top spacer, the points
 * total, an optional rewards section, the referral section and a bottom spacer. Reward clicks go
 * to redeemReward, and the referral share Intent goes to the activity launcher.
 */
package app.norsanor.sedmanshoesltd.presentation.account.rewards

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import app.norsanor.storelabcore.loyalty.model.Reward

/** Compose lambda that assembles the rewards list UI. */
internal class RewardsListContent(
    private val state: RewardsState,
    private val redeemReward: (Reward) -> Unit,
    private val shareIntentLauncher: ActivityResultLauncher<Intent>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item { TopSpacer() }
        // When customer is null, the points total shows an empty string.
        lazyColumn.item { TotalPoints(state.customer?.totalLoyaltyPoints ?: "") }
        // Both redeem items are skipped when rewardList is null or empty, so no header appears
        // without rewards.
        state.rewardList?.let { rewards ->
            if (rewards.isNotEmpty()) {
                lazyColumn.item { RedeemPointsHeader() }
                lazyColumn.item { RewardsUi(rewards, redeemReward) }
            }
        }
        lazyColumn.item { ShareWithFriendsHeader() }
        lazyColumn.item { ReferFriendsUi(state.customer?.referralUrl ?: "", { shareIntentLauncher.launch(it) }) }
        lazyColumn.item { BottomSpacer() }
    }
}

package app.norsanor.productdetail.subscriptions

/**
 * How the product is bought: once, or through a selling plan of the group at sellingGroupId (its
 * position in the state's sellingPlanGroups).
 */
sealed class SubscriptionState {
    data object OneTimePayment : SubscriptionState()

    data class SubscriptionGroup(
        val sellingGroupId: Int,
        val sellingPlanId: String,
        val sellingPlanName: String,
    ) : SubscriptionState()
}

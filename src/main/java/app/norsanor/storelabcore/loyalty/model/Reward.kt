package app.norsanor.storelabcore.loyalty.model

/**
 * A reward on offer; pointsToPurchase is what redeeming it costs.
 */
data class Reward(
    val id: String,
    val rewardTitle: String,
    val rewardDescription: String?,
    val rewardExchangeDescription: String?,
    val pointsToPurchase: String?,
)

/*
 * Pairs a nullable list of rewards with a nullable error.
 */
package app.norsanor.storelabcore.loyalty.model

data class RewardsResult(
    val rewards: List<Reward>?,
    val error: Throwable?,
)

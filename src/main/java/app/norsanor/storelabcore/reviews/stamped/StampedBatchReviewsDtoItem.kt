/*
 * Serializable summary of one product's reviews within a batch, with an optional nested count for
 * each star rating.
 */
package app.norsanor.storelabcore.reviews.stamped

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StampedBatchReviewsDtoItem(
    val productId: String,
    val productSku: String,
    val badge: String,
    @SerialName("badgeqna") val badgeQna: String,
    val breakdown: Breakdown?,
    val c: Boolean,
    val count: Int,
    val countQuestions: Int,
    val rating: Double
) {
    /**
     * Holds one count for each rating from one to five.
     */
    @Serializable
    data class Breakdown(
        val rating1: Int,
        val rating2: Int,
        val rating3: Int,
        val rating4: Int,
        val rating5: Int
    )
}

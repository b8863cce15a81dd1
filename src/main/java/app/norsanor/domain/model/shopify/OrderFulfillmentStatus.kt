/*
 * Lists the fulfillment states that an Order can carry.
 */
package app.norsanor.domain.model.shopify

enum class OrderFulfillmentStatus {
    FULFILLED,
    IN_PROGRESS,
    ON_HOLD,
    OPEN,
    PARTIALLY_FULFILLED,
    PENDING_FULFILLMENT,
    RESTOCKED,
    SCHEDULED,
    UNFULFILLED,
    UNKNOWN_VALUE;

    /**
     * Returns each constant's own name, except UNKNOWN_VALUE, which falls to the else branch and
     * yields an empty string.
     */
    override fun toString(): String {
        return when (this) {
            FULFILLED -> "FULFILLED"
            IN_PROGRESS -> "IN_PROGRESS"
            ON_HOLD -> "ON_HOLD"
            OPEN -> "OPEN"
            PARTIALLY_FULFILLED -> "PARTIALLY_FULFILLED"
            PENDING_FULFILLMENT -> "PENDING_FULFILLMENT"
            RESTOCKED -> "RESTOCKED"
            SCHEDULED -> "SCHEDULED"
            UNFULFILLED -> "UNFULFILLED"
            else -> ""
        }
    }
}

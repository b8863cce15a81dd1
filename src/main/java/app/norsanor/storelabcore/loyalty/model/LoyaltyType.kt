/*
 * Names each loyalty provider that a CustomerLoyaltyIntegration reports as its type.
 */
package app.norsanor.storelabcore.loyalty.model

enum class LoyaltyType {
    SMILE_IO, YOT_PO, STAMPED, LOYALTY_LION
}

/*
 * Identifies which provider a ReviewsIntegration reads reviews from.
 */
package app.norsanor.storelabcore.reviews.model

enum class ReviewsType {
    REVIEWS_IO, STAMPED, TRUST_PILOT, SHOPIFY
}

/*
 * Converts a homepage product-recommendations DTO into its domain model. Heading, row size and
 * view-all are copied unchanged, the type string becomes a ProductsType, and visibility is derived
 * with getVisibility.
 */
package app.norsanor.data.mappers

import app.norsanor.data.model.homepage.ProductRecommendationsDto
import app.norsanor.domain.model.norsanor.homepage.ProductRecommendations

@Throws(Exception::class)
fun ProductRecommendationsDto.toProductRecommendations() =
    ProductRecommendations(
        heading = heading,
        productsPerRow = productsPerRow,
        viewAll = viewAll,
        productsType = toProductRecommendationType(productsType),
        isVisible = getVisibility(visible, scheduledUpdate)
    )

/**
 * Only the four listed strings map, and matching is exact and case-sensitive, so a value such as
 * "Recently_Viewed" throws and aborts the whole conversion.
 */
@Throws(Exception::class)
private fun toProductRecommendationType(type: String):
        ProductRecommendations.ProductsType =
    when (type) {
        "recommended_by_recently_viewed" -> ProductRecommendations.ProductsType.RECOMMENDED_BY_RECENTLY_VIEWED
        "recommended_by_past_orders" -> ProductRecommendations.ProductsType.RECOMMENDED_BY_PAST_ORDERS
        "recommended_by_wishlist" -> ProductRecommendations.ProductsType.RECOMMENDED_BY_WISHLIST
        "recently_viewed" -> ProductRecommendations.ProductsType.RECENTLY_VIEWED
        else -> throw Exception("Unknown Product Recommendation Type: $type")
    }

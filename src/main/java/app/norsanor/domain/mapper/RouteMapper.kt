package app.norsanor.domain.mapper

import app.shopify.route.RouteDto
import app.norsanor.domain.model.shopify.Route

/**
 * The variant and its image are filled in later from the Route product; a null currency becomes an
 * empty string.
 */
fun RouteDto.toRoute(): Route {
    return Route(
        insuranceAmount = insurancePrice.toString(),
        currency = currency.orEmpty(),
        variantId = null,
        imageUrl = null
    )
}

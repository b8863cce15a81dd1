package app.norsanor.domain.mapper

import app.shopify.route.RouteDto
import app.norsanor.domain.model.shopify.Route

/**
 * Shipping method and date are always null here; a null currency becomes an empty string.
 */
fun RouteDto.toRoute(): Route {
    return Route(
        insurancePrice = insurancePrice.toString(),
        currency = currency.orEmpty(),
        shippingMethodId = null,
        shippingDate = null
    )
}

package app.shopify.data.mapper

import app.norsanor.domain.model.shopify.RouteVariant
import app.shopify.data.helpers.closestVariantToRouteQuote
import com.shopify.buy3.Storefront

fun Storefront.ProductVariant.toRouteVariant(): RouteVariant {
    return RouteVariant(
        id = id.toString(),
        title = title.orEmpty(),
        imageUrl = image?.url,
        price = price.toMoney(),
    )
}

/** The variant of the first Route product whose price is nearest the quote; null when there is none. */
fun Storefront.ProductConnection.toRouteVariant(insurancePrice: String): RouteVariant? =
    closestVariantToRouteQuote(edges?.firstOrNull()?.node?.variants?.edges, insurancePrice)?.toRouteVariant()

/*
 * Builds analytics item payloads as JSONObjects keyed by SLAnalytics parameter names, one builder
 * each for cart products, wishlist entries and checkout line items.
 */
package app.norsanor.data.mappers

import app.norsanor.domain.model.local.Wishlist
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.CheckoutLineItems
import app.norsanor.storelabcore.norsanor.SLAnalytics
import org.json.JSONObject

fun CartProduct.getAnalyticsItem(): JSONObject {
    return JSONObject()
        .put(SLAnalytics.Parameter.item_variant.name, variantTitle)
        .put(SLAnalytics.Parameter.item_id.name, productId)
        .put(SLAnalytics.Parameter.price.name, price.amount.toDouble())
        .put(SLAnalytics.Parameter.quantity.name, quantitySelected)
        .put(SLAnalytics.Parameter.item_image.name, image ?: "")
        .put(SLAnalytics.Parameter.affiliation.name, "NorsaNor Mobile App")

}

/**
 * Wishlist items carry no quantity, and the product title fills the variant field.
 */
fun Wishlist.getAnalyticsItem(): JSONObject {
    return JSONObject()
        .put(SLAnalytics.Parameter.item_variant.name, productTitle)
        .put(SLAnalytics.Parameter.item_id.name, productId)
        .put(SLAnalytics.Parameter.price.name, price)
}

/**
 * The variant title is preferred, and the line item title is used when it is null; the price
 * amount is put as it is, without conversion.
 */
fun CheckoutLineItems.getAnalyticsItem(): JSONObject {
    return JSONObject()
        .put(SLAnalytics.Parameter.item_variant.name, variant.title ?: title)
        .put(SLAnalytics.Parameter.item_id.name, variant.id)
        .put(SLAnalytics.Parameter.price.name, variant.price.amount)
        .put(SLAnalytics.Parameter.quantity.name, quantity)

}

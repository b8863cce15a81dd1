/*
 * Selects a variant's title, its price as amount and currency, and its image id and url.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront

object RouteProductVariantQuery : Storefront.ProductVariantQueryDefinition{
    override fun define(query: Storefront.ProductVariantQuery) {
       query.title()
           .price(RouteVariantPriceQuery)
           .image(RouteVariantImageQuery)
    }
}

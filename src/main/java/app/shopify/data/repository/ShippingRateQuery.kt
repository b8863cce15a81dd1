/*
 * Selects each shipping rate's title and handle, and its price through ShippingRatePriceQuery.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront

object ShippingRateQuery : Storefront.ShippingRateQueryDefinition{
    override fun define(query: Storefront.ShippingRateQuery) {
       query.title().handle()
           .price(ShippingRatePriceQuery)
    }
}

/*
 * Selects the ready flag and every shipping rate inside a checkout's available shipping rates.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront

object AvailableShippingRatesQuery : Storefront.AvailableShippingRatesQueryDefinition {
    override fun define(query: Storefront.AvailableShippingRatesQuery) {
        query.ready().shippingRates(ShippingRateQuery)
    }
}

/*
 * On a checkout, requests its available shipping rates through the selection in
 * AvailableShippingRatesQuery.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront

object CheckoutAvailableShippingRatesQuery : Storefront.CheckoutQueryDefinition{
    override fun define(query: Storefront.CheckoutQuery) {
        query.availableShippingRates(AvailableShippingRatesQuery)
    }
}

/*
 * Selects a shipping rate price's amount and currency code.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront

object ShippingRatePriceQuery: Storefront.MoneyV2QueryDefinition{

    override fun define(query: Storefront.MoneyV2Query) {
        query.amount().currencyCode()
    }
}

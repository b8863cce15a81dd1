/*
 * Selects a variant price's amount and currency code.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront

object RouteVariantPriceQuery : Storefront.MoneyV2QueryDefinition{
    override fun define(query: Storefront.MoneyV2Query) {
        query.amount().currencyCode()
    }
}

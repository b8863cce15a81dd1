/*
 * Selects every edge of a product's variant connection, each read through RouteVariantEdgeQuery.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront

object RouteVariantConnectionQuery : Storefront.ProductVariantConnectionQueryDefinition{
    override fun define(query: Storefront.ProductVariantConnectionQuery) {
        query.edges(RouteVariantEdgeQuery)
    }
}

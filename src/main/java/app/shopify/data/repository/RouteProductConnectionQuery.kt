/*
 * Selects every edge of a product connection, each read through RouteProductEdgeQuery.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront

object RouteProductConnectionQuery : Storefront.ProductConnectionQueryDefinition{
    override fun define(query: Storefront.ProductConnectionQuery) {
        query.edges(RouteProductEdgeQuery)
    }
}

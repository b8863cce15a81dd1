/*
 * Selects the product node of each edge with RouteProductQuery's fields.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront

object RouteProductEdgeQuery :Storefront.ProductEdgeQueryDefinition{
    override fun define(query: Storefront.ProductEdgeQuery) {
        query.node(RouteProductQuery)
    }
}

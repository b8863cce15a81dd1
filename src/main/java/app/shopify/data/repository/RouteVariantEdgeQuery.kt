/*
 * Selects the variant node of each edge with RouteProductVariantQuery's fields.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront

object RouteVariantEdgeQuery: Storefront.ProductVariantEdgeQueryDefinition{
    override fun define(query: Storefront.ProductVariantEdgeQuery) {
        query.node(RouteProductVariantQuery)
    }
}

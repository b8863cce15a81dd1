/*
 * Root query that fetches the node with the given checkout id and selects its fields through
 * CheckoutNodeQuery.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

class ShippingRatesQueryRoot(private val checkoutId:String) : Storefront.QueryRootQueryDefinition{
    override fun define(query: Storefront.QueryRootQuery) {
        query.node(ID(checkoutId),CheckoutNodeQuery)
    }
}

/*
 * Root query that searches products with routeQuery, taking at most 10, and selects them down to
 * their variants.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront

class RouteQueryRootQuery(private val routeQuery:String) : Storefront.QueryRootQueryDefinition{
    override fun define(query: Storefront.QueryRootQuery) {
        query.products(RouteProductsArguments(routeQuery), RouteProductConnectionQuery)
    }
}

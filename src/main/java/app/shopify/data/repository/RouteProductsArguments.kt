/*
 * Limits the products search to the first 10 matches of the given search string.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront

class RouteProductsArguments(private val routeQuery:String) : Storefront.QueryRootQuery.ProductsArgumentsDefinition{
    override fun define(arguments: Storefront.QueryRootQuery.ProductsArguments) {
        arguments.first(10).query(routeQuery)
    }
}

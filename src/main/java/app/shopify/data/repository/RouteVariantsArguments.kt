/*
 * Caps the variants fetched per product at 100, so a product with 150 returns only its first 100.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront

object RouteVariantsArguments : Storefront.ProductQuery.VariantsArgumentsDefinition{
    override fun define(arguments: Storefront.ProductQuery.VariantsArguments) {
        arguments.first(100)
    }
}

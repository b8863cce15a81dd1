/*
 * For each product, selects its type and title, plus its variants read through
 * RouteVariantConnectionQuery.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront

object RouteProductQuery : Storefront.ProductQueryDefinition{
    override fun define(query: Storefront.ProductQuery) {
        query.productType().title()
            .variants(RouteVariantsArguments, RouteVariantConnectionQuery)
    }
}

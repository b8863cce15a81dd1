/*
 * Selects a variant image's id and url.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront

object RouteVariantImageQuery : Storefront.ImageQueryDefinition{
    override fun define(query: Storefront.ImageQuery) {
        query.id().url()
    }
}

/*
 * Chooses the fields of the variant update's reply: the cart via the shared cart fragment and the
 * user errors.
 */
package app.shopify.data.repository

import app.shopify.data.helpers.fragmentForCart
import com.shopify.buy3.Storefront

object ProductVariantPayloadDefinition : Storefront.CartLinesUpdatePayloadQueryDefinition {
    override fun define(query: Storefront.CartLinesUpdatePayloadQuery) {
        query
            .cart(fragmentForCart())
            .userErrors(ProductVariantUserErrorsDefinition)
    }
}

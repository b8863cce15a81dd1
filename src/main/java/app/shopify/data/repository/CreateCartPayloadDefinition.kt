/*
 * Selects what cartCreate returns: the new cart through the shared fragmentForCart selection, plus
 * user errors shaped by CreateCartUserErrorDefinition.
 */
package app.shopify.data.repository

import app.shopify.data.helpers.fragmentForCart
import com.shopify.buy3.Storefront

internal object CreateCartPayloadDefinition : Storefront.CartCreatePayloadQueryDefinition {

    override fun define(query: Storefront.CartCreatePayloadQuery) {
        query.apply {
            cart(fragmentForCart())
            userErrors(CreateCartUserErrorDefinition)
        }
    }
}

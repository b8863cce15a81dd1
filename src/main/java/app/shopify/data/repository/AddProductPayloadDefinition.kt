/*
 * Selects what cart-lines-add returns: the cart through the shared fragmentForCart selection, plus
 * user errors shaped by AddProductUserErrorDefinition.
 */
package app.shopify.data.repository

import app.shopify.data.helpers.fragmentForCart
import com.shopify.buy3.Storefront

internal object AddProductPayloadDefinition : Storefront.CartLinesAddPayloadQueryDefinition {

    override fun define(query: Storefront.CartLinesAddPayloadQuery) {
        query.apply {
            cart(fragmentForCart())
            userErrors(AddProductUserErrorDefinition)
        }
    }
}

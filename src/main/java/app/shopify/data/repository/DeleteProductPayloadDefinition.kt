/*
 * Selects what cart-lines-remove returns: the updated cart through the shared fragmentForCart
 * selection, plus user errors shaped by DeleteProductUserErrorDefinition.
 */
package app.shopify.data.repository

import app.shopify.data.helpers.fragmentForCart
import com.shopify.buy3.Storefront

internal object DeleteProductPayloadDefinition : Storefront.CartLinesRemovePayloadQueryDefinition {

    override fun define(query: Storefront.CartLinesRemovePayloadQuery) {
        query.apply {
            cart(fragmentForCart())
            userErrors(DeleteProductUserErrorDefinition)
        }
    }
}

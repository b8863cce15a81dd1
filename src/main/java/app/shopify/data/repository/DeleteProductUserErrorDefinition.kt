/*
 * Requests the code and message of each user error that cart-lines-remove returns.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront

internal object DeleteProductUserErrorDefinition : Storefront.CartUserErrorQueryDefinition {

    override fun define(query: Storefront.CartUserErrorQuery) {
        query.apply {
            code()
            message()
        }
    }
}

/*
 * Asks for the code and message of each user error from the variant mutation.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront

object ProductVariantUserErrorsDefinition : Storefront.CartUserErrorQueryDefinition {
    override fun define(query: Storefront.CartUserErrorQuery) {
        query
            .code()
            .message()
    }
}

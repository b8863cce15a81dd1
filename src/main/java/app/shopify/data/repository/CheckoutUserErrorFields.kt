/*
 * Selects the code, field and message of each checkout user error returned by Storefront queries.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront

internal object CheckoutUserErrorFields : Storefront.CheckoutUserErrorQueryDefinition {

    override fun define(query: Storefront.CheckoutUserErrorQuery) {
        query
            .code()
            .field()
            .message()
    }

}

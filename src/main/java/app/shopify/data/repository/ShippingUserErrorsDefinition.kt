/*
 * Requests the code, field and message for each user error from the shipping line update.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront

object ShippingUserErrorsDefinition : Storefront.CheckoutUserErrorQueryDefinition {
    override fun define(query: Storefront.CheckoutUserErrorQuery) {
        query.code().field().message()
    }

}

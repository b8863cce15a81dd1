/*
 * Picks the fields of a checkoutShippingLineUpdate result: the checkout via fragmentForCheckOut
 * and the user errors via ShippingUserErrorsDefinition.
 */
package app.shopify.data.repository

import app.shopify.data.helpers.fragmentForCheckOut
import com.shopify.buy3.Storefront

object ShippingLineUpdatePayloadDefinition : Storefront.CheckoutShippingLineUpdatePayloadQueryDefinition {
    override fun define(query: Storefront.CheckoutShippingLineUpdatePayloadQuery) {
        query.checkout(fragmentForCheckOut())
        query.checkoutUserErrors(ShippingUserErrorsDefinition)
    }
}

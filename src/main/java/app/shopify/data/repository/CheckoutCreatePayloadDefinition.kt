/*
 * Selects what checkoutCreate returns: the checkout fields from fragmentForCheckOut plus any
 * checkout user errors the mutation reports.
 */
package app.shopify.data.repository

import app.shopify.data.helpers.fragmentForCheckOut
import com.shopify.buy3.Storefront

object CheckoutCreatePayloadDefinition : Storefront.CheckoutCreatePayloadQueryDefinition {
    override fun define(query: Storefront.CheckoutCreatePayloadQuery) {
        query.checkout(fragmentForCheckOut())
        query.checkoutUserErrors(CreateCheckoutUserErrorQuery)
    }
}

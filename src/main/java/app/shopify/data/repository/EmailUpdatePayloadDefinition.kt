/*
 * Chooses the fields of a checkoutEmailUpdateV2 result: the checkout through fragmentForCheckOut
 * and the user errors through EmailUserErrorsDefinition.
 */
package app.shopify.data.repository

import app.shopify.data.helpers.fragmentForCheckOut
import com.shopify.buy3.Storefront

object EmailUpdatePayloadDefinition : Storefront.CheckoutEmailUpdateV2PayloadQueryDefinition {
    override fun define(query: Storefront.CheckoutEmailUpdateV2PayloadQuery) {
        query.checkout(fragmentForCheckOut())
        query.checkoutUserErrors(EmailUserErrorsDefinition)
    }
}

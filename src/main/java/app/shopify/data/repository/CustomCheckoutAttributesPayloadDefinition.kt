/*
 * Selects what a checkoutAttributesUpdateV2 response returns: the checkout fields from
 * fragmentForCheckOut and the user errors shaped by CustomCheckoutAttributesUserErrorsDefinition.
 */
package app.shopify.data.repository

import app.shopify.data.helpers.fragmentForCheckOut
import com.shopify.buy3.Storefront

object CustomCheckoutAttributesPayloadDefinition :
    Storefront.CheckoutAttributesUpdateV2PayloadQueryDefinition {
    override fun define(query: Storefront.CheckoutAttributesUpdateV2PayloadQuery) {
        query.checkout(fragmentForCheckOut())
        query.checkoutUserErrors(CustomCheckoutAttributesUserErrorsDefinition)
    }
}

/*
 * Selects the discount-code remove payload: the common checkout fragment and, through
 * DiscountUserErrorFields, each user error's code, field and message.
 */
package app.shopify.data.repository

import app.shopify.data.helpers.fragmentForCheckOut

import com.shopify.buy3.Storefront

/** Selection for the checkoutDiscountCodeRemove mutation payload. */
internal object DiscountCodeRemoveSelection : Storefront.CheckoutDiscountCodeRemovePayloadQueryDefinition {
    override fun define(query: Storefront.CheckoutDiscountCodeRemovePayloadQuery) {
        query.checkout(fragmentForCheckOut())
        query.checkoutUserErrors(DiscountUserErrorFields)
    }
}

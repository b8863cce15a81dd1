/*
 * Selects the gift-card remove payload: the common checkout fragment and, through
 * GiftCardUserErrorFields, each user error's code, field and message.
 */
package app.shopify.data.repository

import app.shopify.data.helpers.fragmentForCheckOut

import com.shopify.buy3.Storefront

/** Selection for the checkoutGiftCardRemoveV2 mutation payload. */
internal object GiftCardRemoveSelection : Storefront.CheckoutGiftCardRemoveV2PayloadQueryDefinition {
    override fun define(query: Storefront.CheckoutGiftCardRemoveV2PayloadQuery) {
        query.checkout(fragmentForCheckOut())
        query.checkoutUserErrors(GiftCardUserErrorFields)
    }
}

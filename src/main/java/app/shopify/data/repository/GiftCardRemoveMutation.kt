/*
 * Builds the mutation that removes the gift card with the given id from the checkout with the
 * given id; the caller passes the payload selection, such as GiftCardRemoveSelection.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

/** checkoutGiftCardRemoveV2 mutation. */
internal class GiftCardRemoveMutation(
    private val giftCardId: String,
    private val checkoutId: String,
    private val giftCardQuery: Storefront.CheckoutGiftCardRemoveV2PayloadQueryDefinition
) : Storefront.MutationQueryDefinition {
    override fun define(query: Storefront.MutationQuery) {
        query.checkoutGiftCardRemoveV2(ID(giftCardId), ID(checkoutId), giftCardQuery)
    }
}

/*
 * Builds the checkoutGiftCardsAppend mutation for the checkout with the given id. It asks for the
 * fields chosen by the payload definition.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

internal class GiftCardMutationQuery constructor(
    private val giftCard: String,  private val checkoutId: String,
    private val giftCardQuery: Storefront.CheckoutGiftCardsAppendPayloadQueryDefinition
    ): Storefront.MutationQueryDefinition {

    /**
     * Creates the checkoutGiftCardsAppend mutation
     * @param query
     */

    override fun define(query: Storefront.MutationQuery) {
        // The mutation takes a list, so the single gift card code is wrapped in a one-element
        // list.
        query
            .checkoutGiftCardsAppend(listOf(giftCard), ID(checkoutId), giftCardQuery)
    }
}

/*
 * Builds the mutation that removes the given line item ids from a checkout, selecting the returned
 * data with fragmentForRemoveCheckOutLineItem rather than with a selection supplied by the caller.
 */
package app.shopify.data.repository

import app.shopify.data.helpers.fragmentForRemoveCheckOutLineItem

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

/** checkoutLineItemsRemove mutation. */
internal class LineItemsRemoveMutation(
    private val checkoutId: String,
    private val input: List<ID>
) : Storefront.MutationQueryDefinition {
    override fun define(query: Storefront.MutationQuery) {
        query.checkoutLineItemsRemove(ID(checkoutId), input, fragmentForRemoveCheckOutLineItem())
    }
}

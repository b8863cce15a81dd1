/*
 * Describes the checkoutLineItemsAdd mutation for the Storefront query builder. It adds the given
 * line items to the checkout and selects the returned fields through
 * fragmentForAddCheckOutLineItem.
 */
package app.shopify.data.repository

import app.shopify.data.helpers.fragmentForAddCheckOutLineItem
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

class AddLineItemsMutationDefinition(
    private val input: List<Storefront.CheckoutLineItemInput>,
    private val checkoutId: String
) : Storefront.MutationQueryDefinition {
    override fun define(query: Storefront.MutationQuery) {
        query.checkoutLineItemsAdd(
            input, ID(checkoutId), fragmentForAddCheckOutLineItem()
        )
    }
}

/*
 * Builds the root mutation that removes the discount code from the checkout with the given id,
 * selecting the result with the supplied payload selection.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

/** checkoutDiscountCodeRemove mutation. */
internal class DiscountCodeRemoveMutation(
    private val checkoutId: String,
    private val discountQuery: Storefront.CheckoutDiscountCodeRemovePayloadQueryDefinition
) : Storefront.MutationQueryDefinition {
    override fun define(query: Storefront.MutationQuery) {
        query.checkoutDiscountCodeRemove(ID(checkoutId), discountQuery)
    }
}

/*
 * Builds the checkoutDiscountCodeApplyV2 mutation, which applies one discount code to the checkout
 * with the given id and returns the fields the payload definition selects.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

internal class DiscountCodeMutationQuery constructor(
    private val discountCode: String,  private val checkoutId: String,
    private val discountCodeQuery: Storefront.CheckoutDiscountCodeApplyV2PayloadQueryDefinition
    ): Storefront.MutationQueryDefinition {

    /**
     * Creates the checkoutDiscountCodeApplyV2 mutation
     * @param query
     */

    override fun define(query: Storefront.MutationQuery) {
        // The arguments go in this order: code, then checkout ID, then payload selection.
        query
            .checkoutDiscountCodeApplyV2(discountCode, ID(checkoutId), discountCodeQuery)
    }
}

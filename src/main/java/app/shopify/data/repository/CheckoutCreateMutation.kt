/*
 * Builds a checkoutCreate mutation from the given input and reads back the fields chosen by
 * CheckoutCreatePayloadDefinition.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront

class CheckoutCreateMutation(
    private val input: Storefront.CheckoutCreateInput
) : Storefront.MutationQueryDefinition{
    override fun define(query: Storefront.MutationQuery) {
        query.checkoutCreate(input, CheckoutCreatePayloadDefinition)
    }
}

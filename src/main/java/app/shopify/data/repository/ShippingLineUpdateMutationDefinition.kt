/*
 * Defines the checkoutShippingLineUpdate mutation. It applies the shipping rate with the given
 * handle to the checkout id, and the passed payload definition selects the returned fields.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

class ShippingLineUpdateMutationDefinition(
    private val checkoutId: String,
    private val shippingHandle: String,
    private val shippingQuery: Storefront.CheckoutShippingLineUpdatePayloadQueryDefinition
) : Storefront.MutationQueryDefinition {
    override fun define(query: Storefront.MutationQuery) {
        query.checkoutShippingLineUpdate(ID(checkoutId), shippingHandle, shippingQuery)
    }
}

/*
 * Defines selections for reading a checkout by node id. CheckoutNodeQuery asks for the shared
 * checkout fields and the available shipping rates, and PollCompletedOrderQuery wraps a checkout
 * id into a root node query.
 */
package app.shopify.data.repository

import app.shopify.data.helpers.fragmentForCheckOut
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

object CheckoutNodeQuery : Storefront.NodeQueryDefinition{
    override fun define(query: Storefront.NodeQuery) {
        query.onCheckout(fragmentForCheckOut())
        // A second onCheckout adds another inline fragment to the same node, and both apply only
        // when the node turns out to be a Checkout.
        query.onCheckout(CheckoutAvailableShippingRatesQuery)
    }
}

/** `node(id:)` query for a specific checkout, polled until its order exists. */
internal class PollCompletedOrderQuery(private val checkoutId: String) : Storefront.QueryRootQueryDefinition {
    override fun define(query: Storefront.QueryRootQuery) {
        query.node(ID(checkoutId), CheckoutNodeSelection)
    }
}

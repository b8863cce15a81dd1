package app.shopify.data.repository

import app.shopify.data.helpers.fragmentForCheckOut

import com.shopify.buy3.Storefront

/** Selection for the checkout node queried by id. */
internal object CheckoutNodeSelection : Storefront.NodeQueryDefinition {
    override fun define(query: Storefront.NodeQuery) {
        // Fields are only selected when the node is a Checkout.
        query.onCheckout(fragmentForCheckOut())
    }
}

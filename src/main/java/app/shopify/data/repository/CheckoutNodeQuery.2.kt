package app.shopify.data.repository

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

/** `node(id:)` query for a specific checkout. */
internal class CheckoutNodeQuery(private val checkoutId: String) : Storefront.QueryRootQueryDefinition {
    override fun define(it: Storefront.QueryRootQuery) {
        // checkoutId is wrapped as a GraphQL ID exactly as given.
        it.node(ID(checkoutId), CheckoutNodeSelection)
    }
}

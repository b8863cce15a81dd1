/*
 * Builds the checkoutLineItemsUpdate mutation for one checkout. It sends the given line item
 * updates and asks for the fields chosen by the payload definition.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

internal class AddZapietMutationQuery constructor(
    private val checkoutId: String, private val updatedLineItems: List<Storefront.CheckoutLineItemUpdateInput>,
    private val lineItemsQuery: Storefront.CheckoutLineItemsUpdatePayloadQueryDefinition
): Storefront.MutationQueryDefinition {

    /**
     * Creates the checkoutLineItemsUpdate mutation
     * @param query
     */

    override fun define(query: Storefront.MutationQuery) {
        // The checkout id string is wrapped as a GraphQL ID.
        query
            .checkoutLineItemsUpdate(ID(checkoutId), updatedLineItems, lineItemsQuery)
    }
}

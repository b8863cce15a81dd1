/*
 * Defines the checkoutEmailUpdateV2 mutation. It sets the email on the checkout with the given id,
 * and the supplied payload definition chooses the fields that come back.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

class EmailUpdateMutationDefinition(
    private val checkoutId: String,
    private val email: String,
    private val emailQuery: Storefront.CheckoutEmailUpdateV2PayloadQueryDefinition
) : Storefront.MutationQueryDefinition {
    override fun define(query: Storefront.MutationQuery) {
        query.checkoutEmailUpdateV2(ID(checkoutId), email, emailQuery)
    }
}

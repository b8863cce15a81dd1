/*
 * Builds the mutation that sends an edited ShippingAddress for the checkout with the given id, and
 * lets the caller choose which payload fields come back.
 */
package app.shopify.data.repository

import app.shopify.data.mapper.toStorefrontMailingAddress
import app.norsanor.domain.model.shopify.ShippingAddress
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

internal class ShippingAddressUpdateMutation (
    private val updatedAddress: ShippingAddress,
    private val checkoutId: String,
    private val addressQuery: Storefront.CheckoutShippingAddressUpdateV2PayloadQueryDefinition
 ) : Storefront.MutationQueryDefinition {

    override fun define(query: Storefront.MutationQuery) {

        // The id string is wrapped as a GraphQL ID, and addressQuery decides the payload
        // selection.
        query
            .checkoutShippingAddressUpdateV2(
                updatedAddress.toStorefrontMailingAddress(),
                ID(checkoutId),
                addressQuery
            )
    }
}

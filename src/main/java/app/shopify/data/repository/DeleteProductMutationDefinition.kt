/*
 * Builds the cart-lines-remove mutation. It removes the listed line IDs from the cart with the
 * given ID and reads the reply through DeleteProductPayloadDefinition.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

internal class DeleteProductMutationDefinition(
    private val cartId: String,
    private val input: List<ID>,
) : Storefront.MutationQueryDefinition {

    override fun define(query: Storefront.MutationQuery) {
        query.apply {
            cartLinesRemove(ID(cartId), input, DeleteProductPayloadDefinition)
        }
    }
}

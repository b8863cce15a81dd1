/*
 * Builds the cart-lines-add mutation. It targets the cart by its ID, sends a copy of the given
 * line inputs, and reads the reply through AddProductPayloadDefinition.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

internal class AddProductMutationDefinition(
    private val cartLineInputList: List<Storefront.CartLineInput>,
    private val cartId: String,
) : Storefront.MutationQueryDefinition {

    override fun define(query: Storefront.MutationQuery) {
        query.apply {
            cartLinesAdd(
                ID(cartId),
                cartLineInputList.toList(),
                AddProductPayloadDefinition,
            )
        }
    }
}

/*
 * Builds the cart-create mutation. It passes the given CartInput through
 * CreateCartArgumentsDefinition and reads the reply with CreateCartPayloadDefinition.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront

internal class CreateCartMutationDefinition(
    private val input: Storefront.CartInput,
) : Storefront.MutationQueryDefinition {

    override fun define(query: Storefront.MutationQuery) {
        query.apply {
            cartCreate(CreateCartArgumentsDefinition(input), CreateCartPayloadDefinition)
        }
    }
}

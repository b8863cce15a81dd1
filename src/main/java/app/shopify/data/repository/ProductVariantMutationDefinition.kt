/*
 * Builds a cartLinesUpdate mutation for one cart that sends the given line updates, with the reply
 * shaped by ProductVariantPayloadDefinition.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

class ProductVariantMutationDefinition(
    private val cartId: String,
    private val input: List<Storefront.CartLineUpdateInput>
) : Storefront.MutationQueryDefinition {
    override fun define(query: Storefront.MutationQuery) {
        query.cartLinesUpdate(ID(cartId), input, ProductVariantPayloadDefinition)
    }
}

/*
 * Supplies the stored CartInput as the input argument of cartCreate. CreateCartMutationDefinition
 * builds this object with its own input.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront

internal class CreateCartArgumentsDefinition(
    private val input: Storefront.CartInput,
) : Storefront.MutationQuery.CartCreateArgumentsDefinition {

    override fun define(arguments: Storefront.MutationQuery.CartCreateArguments) {
        arguments.input(input)
    }
}

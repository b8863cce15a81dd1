/*
 * Builds the checkoutAttributesUpdateV2 mutation for one checkout id. It sends the prepared
 * attribute input, and the caller passes in a payload definition that picks the returned fields, a
 * role CustomCheckoutAttributesPayloadDefinition fits.
 */
package app.shopify.data.repository

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

class CustomCheckoutAttributesMutationDefinition(
    private val checkoutId: String,
    private val storefrontAttributes: Storefront.CheckoutAttributesUpdateV2Input,
    private val attributesQuery: Storefront.CheckoutAttributesUpdateV2PayloadQueryDefinition
) : Storefront.MutationQueryDefinition {
    override fun define(query: Storefront.MutationQuery) {
        query.checkoutAttributesUpdateV2(ID(checkoutId), storefrontAttributes, attributesQuery)
    }
}

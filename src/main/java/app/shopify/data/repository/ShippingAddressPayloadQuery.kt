/*
 * Shapes the shipping-address update payload so it returns the checkout through the shared
 * checkout fragment, plus any user errors through CheckoutUserErrorFields.
 */
package app.shopify.data.repository

import app.shopify.data.helpers.fragmentForCheckOut
import com.shopify.buy3.Storefront

internal object ShippingAddressPayloadQuery : Storefront.CheckoutShippingAddressUpdateV2PayloadQueryDefinition {

    override fun define(query: Storefront.CheckoutShippingAddressUpdateV2PayloadQuery) {

        query
            .checkout(fragmentForCheckOut())
            .checkoutUserErrors(CheckoutUserErrorFields)
    }
}

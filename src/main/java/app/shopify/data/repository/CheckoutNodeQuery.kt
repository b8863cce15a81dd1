package app.shopify.data.repository

import app.shopify.data.helpers.fragmentForCheckOut
import com.shopify.buy3.Storefront

object CheckoutNodeQuery : Storefront.NodeQueryDefinition{
    override fun define(query: Storefront.NodeQuery) {
        // Both onCheckout fragments merge: full checkout fields plus its shipping rates.
        query.onCheckout(fragmentForCheckOut())
        query.onCheckout(CheckoutAvailableShippingRatesQuery)
    }
}

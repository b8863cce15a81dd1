/*
 * Tells the retry handler whether to query again, where true means retry.
 */
package app.shopify.data.repository

import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront

/** Keeps retrying until the shipping rates are available on the checkout. */
internal object ShippingRatesReadyCondition : (GraphCallResult<out Storefront.QueryRoot>) -> Boolean {
    override fun invoke(result: GraphCallResult<out Storefront.QueryRoot>): Boolean {
        if (result is GraphCallResult.Success) {
            if (result.response.data?.node?.graphQlTypeName == "Checkout") {
                val checkout = result.response.data?.node as Storefront.Checkout
                if (checkout.ready &&
                    !checkout.availableShippingRates.shippingRates.isNullOrEmpty()
                ) {
                    return false
                }
            }
        }
        // Failures, non-checkout nodes, and checkouts that are not ready or have no rates all land
        // here; for example, a ready checkout with an empty rate list still retries.
        return true
    }
}

/*
 * For the discount code payload, selects the checkout fields from fragmentForCheckOut and the user
 * error fields from DiscountCodeUserErrorQuery.
 */
package app.shopify.data.repository

import android.annotation.SuppressLint
import app.shopify.data.helpers.fragmentForCheckOut
import com.shopify.buy3.Storefront

@SuppressLint("CheckResult")
internal object DiscountCodeQuery: Storefront.CheckoutDiscountCodeApplyV2PayloadQueryDefinition {
    override fun define(query: Storefront.CheckoutDiscountCodeApplyV2PayloadQuery) {
        query.checkout(fragmentForCheckOut())
        query.checkoutUserErrors(DiscountCodeUserErrorQuery)
    }
}

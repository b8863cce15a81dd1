package app.shopify.data.repository

import com.shopify.buy3.Storefront

/** user_errors selection for the discount-code remove mutation. */
internal object DiscountUserErrorFields : Storefront.CheckoutUserErrorQueryDefinition {
    override fun define(query: Storefront.CheckoutUserErrorQuery) {
        // Selects the code, field path and message of each user error.
        query.code().field().message()
    }
}

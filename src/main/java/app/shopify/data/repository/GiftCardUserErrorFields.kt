package app.shopify.data.repository

import com.shopify.buy3.Storefront

/** user_errors selection for the gift-card remove mutation. */
internal object GiftCardUserErrorFields : Storefront.CheckoutUserErrorQueryDefinition {
    override fun define(query: Storefront.CheckoutUserErrorQuery) {
        // Selects the code, field path and message of each user error.
        query.code().field().message()
    }
}

package app.shopify.data.repository

import com.shopify.buy3.Storefront

/**
 * Used for obtaining shopify user error
 *
 */

internal object GiftCardUserErrorQuery : Storefront.CheckoutUserErrorQueryDefinition {
    /**
     * Selects code, field and message for every checkout user error.
     */
    override fun define(query: Storefront.CheckoutUserErrorQuery) {
        query.code().field().message()
    }

}

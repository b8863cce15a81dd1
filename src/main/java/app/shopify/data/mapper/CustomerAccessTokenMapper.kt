/*
 * Copies a Storefront customer access token into the domain model and keeps expiresAt as its
 * toString text.
 */
package app.shopify.data.mapper

import app.norsanor.domain.model.shopify.CustomerAccessToken
import com.shopify.buy3.Storefront

fun Storefront.CustomerAccessToken.toCustomerAccessToken(): CustomerAccessToken {
    return CustomerAccessToken(
        accessToken = accessToken,
        expiresAt = expiresAt.toString(),
    )
}

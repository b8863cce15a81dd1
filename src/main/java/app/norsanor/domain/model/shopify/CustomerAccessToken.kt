/*
 * Pairs an access token with its expiry time, both kept as strings.
 */
package app.norsanor.domain.model.shopify

data class CustomerAccessToken(
    val accessToken: String,
    val expiresAt: String
)

/*
 * Holds a client record for serialization, mapping snake_case keys and "_id" onto Kotlin
 * properties and carrying its access tokens and Shopify identifiers.
 */
package app.norsanor.domain.model.norsanor.client

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With default Json settings, any key whose property lacks a default is required, so
 * "app_settings" must appear even if null, while "customer_email" and "logo" may be omitted.
 */
@Serializable
data class Client(
    @SerialName("_id")
    val clientId : String,

    @SerialName("access_token")
    val accessToken: String,

    @SerialName("app_settings")
    val appSettings : AppSettings?,

    @SerialName(value = "created_at")
    val createdAt: String,

    val currency: String,

    @SerialName("customer_email")
    val customerEmail: String? = null,

    val locale: String,
    val logo: String? = null,
    val name: String,

    val owner: String,

    val setup : String,

    @SerialName(value = "shopify_domain")
    val shopifyDomain: String,

    @SerialName(value = "shopify_id")
    val shopifyId: Long,

    @SerialName(value = "storefront_access_token")
    val storefrontAccessToken: String
)

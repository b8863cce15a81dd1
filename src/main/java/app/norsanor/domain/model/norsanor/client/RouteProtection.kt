/*
 * Serializable credentials pair whose JSON keys are snake_case api_key and merchant_id.
 */
package app.norsanor.domain.model.norsanor.client

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RouteProtection(
    @SerialName("api_key")
    val apiKey: String,
    @SerialName("merchant_id")
    val merchantId: String,
)

/*
 * Carries an API key and shop domain, read from the JSON fields api_key and shop.
 */
package app.norsanor.domain.model.norsanor.client

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZapietKeysDto(
    @SerialName("api_key") val apiKey: String,
    @SerialName("shop") val shopDomain: String,
)

/*
 * Serializable response carrying a nullable message under the "message" key.
 */
package app.norsanor.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomerResponse(
    @SerialName("message")
    val message: String?
)

/*
 * Serializable payload carrying a single non-null email under the "email" key.
 */
package app.norsanor.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResetPasswordBody(
    @SerialName("email")
    val email: String
)

/*
 * Serializable model of a Smile customer lookup. SerialName maps the snake_case JSON keys to
 * camelCase fields.
 */
package app.norsanor.storelabcore.loyalty.smile_io

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The customers matching an email lookup; usually one.
 */
@Serializable
data class SmileDto(
    val customers: List<CustomerDto>
) {
    /**
     * id, email and points_balance must be present and non-null, or decoding this customer fails.
     */
    @Serializable
    data class CustomerDto(
        val id: Int,
        @SerialName("first_name")
        val firstName: String?,
        @SerialName("last_name")
        val lastName: String?,
        val email: String,
        @SerialName("points_balance")
        val balancePoints: Int,
        @SerialName("referral_url")
        val referralUrl: String?,
    )
}

/*
 * Serializable request body holding a customer id, email and auth token, with each JSON key fixed
 * by SerialName so renaming a property leaves it unchanged.
 */
package app.norsanor.storelabcore.loyalty.stamped

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StampedRewardsRequest(
    @SerialName("customerId")
    val customerId: String,
    @SerialName("customerEmail")
    val customerEmail: String,
    @SerialName("authToken")
    val authToken: String,
)

/*
 * Adds a required ProductData field to the type and device pair; it has no default.
 */
package app.norsanor.domain.model.norsanor

import kotlinx.serialization.Serializable

@Serializable
public data class SubscriptionRequest(
    val type: String = "",
    val device: String = "",
    val data: ProductData
)

/*
 * Serializable type-and-device record; both fields default to empty, so missing keys still decode.
 */
package app.norsanor.domain.model.norsanor

import kotlinx.serialization.Serializable

@Serializable
public data class Subscription(
    val type: String = "",
    val device: String = ""
)

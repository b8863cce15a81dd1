/*
 * Serializable client settings whose fields all have defaults, so missing keys still decode.
 */
package app.norsanor.domain.model.norsanor.client

import kotlinx.serialization.Serializable

@Serializable
data class AppSettings(
    val init: String = "",
    val integrations: Integrations? = null,
    val splashscreen: Splashscreen? = null
)

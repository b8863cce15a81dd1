/*
 * Serializable RGBA float components; each field missing from decoded input defaults to 0f.
 */
package app.norsanor.domain.model.norsanor.client

import kotlinx.serialization.Serializable

@Serializable
data class Splashscreen(
    val red: Float = 0f,
    val green: Float = 0f,
    val blue: Float = 0f,
    val alpha: Float = 0f,
)

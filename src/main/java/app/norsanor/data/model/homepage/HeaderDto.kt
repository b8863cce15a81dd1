/*
 * Carries header logo settings: alignment, size, image, toggle and aspect ratio.
 */
package app.norsanor.data.model.homepage

import kotlinx.serialization.Serializable

/**
 * Without defaults, every field, nullable ones included, must be present when decoding by default.
 */
@Serializable
data class HeaderDto(
    val logoAlignment: Int,
    val logoSize: Float,
    val logo: String?,
    val useLogo: Boolean?,
    val logoAspectRatio: Float?,
)

/*
 * Models an image-with-text-overlay homepage cell that kotlinx.serialization decodes as a CellDto
 * subtype tagged "image_with_text_overlay".
 */
package app.norsanor.data.model.homepage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Non-null fields like imageUrl have no defaults, so input without them fails to decode.
 */
@Serializable
@SerialName("image_with_text_overlay")
data class ImageWithTextDto(
    val animation: Int,
    val buttons: List<ActionDto>?,
    val defaultAspectRatio: Double?,
    val heading: String?,
    val height: Int,
    val imageAlignment: Int,
    val overlayAlignment: Int,
    val imageUrl: String,
    val message: String?,
    val layout: String?,
    val visible: Int,
    val scheduledUpdate: ScheduledUpdateDto?
) : CellDto()

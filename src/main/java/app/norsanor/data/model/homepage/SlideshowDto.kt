/*
 * Holds the decoded settings of a slideshow cell, one kind of CellDto.
 */
package app.norsanor.data.model.homepage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Its serial name "slideshow" tags this type when cells are serialized polymorphically;
 * scheduledUpdate may be null.
 */
@Serializable
@SerialName("slideshow")
data class SlideshowDto(
    val height: Int,
    val defaultAspectRatio: Float,
    val timeInterval: Int,
    val imagePaths: List<String>,
    val visible: Int,
    val scheduledUpdate: ScheduledUpdateDto?,
) : CellDto()

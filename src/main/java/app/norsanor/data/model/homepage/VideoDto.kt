/*
 * Holds one homepage video cell, a serializable CellDto subtype.
 */
package app.norsanor.data.model.homepage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Its serial name "video" marks this subtype when cells are encoded polymorphically.
 */
@Serializable
@SerialName("video")
data class VideoDto(
    val id: String,
    val visible: Int,
    val poster: String?,
    val height: Int,
    val videoUrl: String,
    val thumbnails: List<String>?,
    val defaultAspectRatio: Float?,
    val scheduledUpdate: ScheduledUpdateDto?
): CellDto()

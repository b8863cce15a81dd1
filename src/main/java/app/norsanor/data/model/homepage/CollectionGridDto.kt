/*
 * Serializable grid of collections, one kind of CellDto.
 */
package app.norsanor.data.model.homepage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Polymorphic JSON identifies this subtype by collections_grid rather than by its class name.
 */
@Serializable
@SerialName("collections_grid")
data class CollectionGridDto(
    val collections: List<CollectionDto>,
    val visible: Int,
    val orientation: Int?,
    val scheduledUpdate: ScheduledUpdateDto?
): CellDto()

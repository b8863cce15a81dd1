/*
 * Describes a homepage cell that lists several collections, with an optional heading and scheduled
 * update, and is decoded as a CellDto subtype.
 */
package app.norsanor.data.model.homepage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "collections_list" is the discriminator value that selects this class when a
 * CellDto is decoded polymorphically.
 */
@Serializable
@SerialName("collections_list")
data class CollectionListDto(
    val collections: List<CollectionDto>,
    val heading: String?,
    val visible: Int,
    val scheduledUpdate: ScheduledUpdateDto?,
) : CellDto()

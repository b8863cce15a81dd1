/*
 * Describes a homepage cell that shows one collection, with a products-per-row count, an optional
 * heading and a scheduled update, and is decoded as a CellDto subtype.
 */
package app.norsanor.data.model.homepage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * "featured_collection" selects this subtype, and collection has no default and is not nullable,
 * so decoding fails if it is absent or null.
 */
@Serializable
@SerialName("featured_collection")
data class FeaturedCollectionDto(
    val heading: String?,
    val productsPerRow: Int,
    val visible: Int,
    val viewAll: Int,
    val collection: CollectionDto,
    val scheduledUpdate: ScheduledUpdateDto?
) : CellDto()

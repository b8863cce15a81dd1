/*
 * Serializable collection entry in which only id is required and the other fields may be null.
 */
package app.norsanor.data.model.homepage

import kotlinx.serialization.Serializable

@Serializable
data class CollectionDto(
    val id: String,
    val imageUrl: String?,
    val title: String?,
    val handle: String?
)

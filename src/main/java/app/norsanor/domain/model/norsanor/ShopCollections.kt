/*
 * Groups collection items under an id and type; the id maps to the serialized "_id" key.
 */
package app.norsanor.domain.model.norsanor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShopCollections(
    @SerialName("_id")
    val id: String,
    val type: String,
    val collections: List<CollectionItem>
)

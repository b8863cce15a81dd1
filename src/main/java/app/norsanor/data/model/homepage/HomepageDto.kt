/*
 * Describes one homepage decoded with kotlinx.serialization, reading the JSON key "_id" into id.
 */
package app.norsanor.data.model.homepage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class HomepageDto(
    @SerialName("_id")
    val id: String,
    val cells: List<CellDto>,
    val hasExtendedEdges: Int,
    val header: HeaderDto?,
    val message: ActionDto?,
    val type: String,
    @Transient val clientName: String = "",
    @Transient val clientLogo: String = ""
)

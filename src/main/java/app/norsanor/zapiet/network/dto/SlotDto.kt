/*
 * Decodes one slot JSON object with kotlinx.serialization, mapping key "day_of_week" to dayOfWeek
 * and every other key by property name.
 */
package app.norsanor.zapiet.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SlotDto(
    @SerialName("day_of_week") val dayOfWeek: String,
    val from: String,
    val id: Int,
    val limit: Int,
    val limited: Boolean,
    val until: String,
)

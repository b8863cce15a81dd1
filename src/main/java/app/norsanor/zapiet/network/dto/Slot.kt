/*
 * Serializable time slot whose snake_case JSON keys map onto camelCase properties via SerialName,
 * while the remaining fields keep their own names.
 */
package app.norsanor.zapiet.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Slot(
    val id: Int,
    @SerialName("available_from") val availableFrom: String,
    @SerialName("available_until") val availableUntil: String,
    @SerialName("day_of_week") val dayOfWeek: String,
    val limit: Int,
    val limited: Boolean,
)

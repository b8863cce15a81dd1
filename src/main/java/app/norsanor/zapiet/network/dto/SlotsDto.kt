/*
 * Holds an enabled flag and the decoded list of SlotDto entries.
 */
package app.norsanor.zapiet.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class SlotsDto(
    val enabled: Boolean,
    val slots: List<SlotDto>,
)

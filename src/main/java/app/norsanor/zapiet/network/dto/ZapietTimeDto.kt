/*
 * Serializable hour and minute pair, each held as a nullable string rather than a number.
 */
package app.norsanor.zapiet.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class ZapietTimeDto(
    val hour: String?,
    val minute: String?,
)

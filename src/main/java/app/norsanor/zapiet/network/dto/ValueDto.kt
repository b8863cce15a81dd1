/*
 * Serializable pair of a format string and an integer value.
 */
package app.norsanor.zapiet.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class ValueDto(
    val format: String,
    val value: Int,
)

/*
 * Serializable country record; a missing phoneExtension decodes as empty, while an explicit null
 * stays null.
 */
package app.norsanor.domain.model.norsanor

import kotlinx.serialization.Serializable

@Serializable
data class Countries(
    val code: String,
    val flag: String,
    val name: String,
    val phoneExtension: String? = "",
    val provinces: List<String>,
)

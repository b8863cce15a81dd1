/*
 * Carries an action's text, type and value, any of which may be null.
 */
package app.norsanor.data.model.homepage

import kotlinx.serialization.Serializable

@Serializable
data class ActionDto(
    val text: String?,
    val type: String?,
    val value: String?,
)

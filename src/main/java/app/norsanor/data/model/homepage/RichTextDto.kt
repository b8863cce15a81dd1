/*
 * Homepage cell, decoded from JSON under the polymorphic type tag "rich_text", with optional text
 * and an optional scheduled update.
 */
package app.norsanor.data.model.homepage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("rich_text")
data class RichTextDto(
    val title: String?,
    val message: String?,
    val alignment: Int,
    val visible: Int,
    val scheduledUpdate: ScheduledUpdateDto?
) : CellDto()

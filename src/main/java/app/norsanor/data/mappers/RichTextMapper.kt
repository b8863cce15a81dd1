/*
 * Maps a rich-text DTO to the domain RichText, copying text fields and deriving visibility from
 * visible and scheduledUpdate.
 */
package app.norsanor.data.mappers

import app.norsanor.data.model.homepage.RichTextDto
import app.norsanor.domain.model.norsanor.homepage.RichText

fun RichTextDto.toRichText(): RichText {
    return RichText(
        title = title,
        message = message,
        alignment = alignment,
        isVisible = getVisibility(visible, scheduledUpdate),
    )
}

/*
 * Serializable pair of font names, one for headings and one for paragraphs.
 */
package app.norsanor.domain.model.norsanor.design

import kotlinx.serialization.Serializable

@Serializable
data class Fonts(
    val headings: String,
    val paragraphs: String
)

/*
 * Serializable text and link pair; decoding fails unless both fields are present.
 */
package app.norsanor.domain.model.norsanor.client

import kotlinx.serialization.Serializable

@Serializable
data class TermsAndConditions(
    val text: String,
    val link: String,
)

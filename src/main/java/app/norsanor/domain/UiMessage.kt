package app.norsanor.domain

import java.util.UUID

/**
 * A message for the UI; the id tells apart two messages with the same text.
 */
data class UiMessage(
    val message: String,
    val id: Long = UUID.randomUUID().mostSignificantBits,
)

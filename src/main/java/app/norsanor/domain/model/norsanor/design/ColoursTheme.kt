/*
 * Enum of four colour themes, each read from a lowercase string.
 */
package app.norsanor.domain.model.norsanor.design

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ColoursTheme {

    /**
     * SerialName maps lowercase text to each constant, e.g. "bold" decodes to Bold; other strings
     * fail by default.
     */
    @SerialName(value = "white") White, @SerialName(value = "bold") Bold,
    @SerialName(value = "black") Black, @SerialName(value = "accent") Accent,
}

package app.norsanor.domain.model.norsanor.design

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each constant decodes from its lowercase name.
 */
@Serializable
public enum class ButtonStyle {

    @SerialName("solid")
    Solid,

    @SerialName("outline")
    Outline,

    @SerialName("text")
    Text,
}

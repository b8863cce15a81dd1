/*
 * Names button shapes, each serialized under a lowercase name such as square or pill.
 */
package app.norsanor.domain.model.norsanor.design

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class ButtonShape {

    @SerialName("square")
    Square,

    @SerialName("rounded")
    Rounded,

    @SerialName("pill")
    Pill,

    /**
     * Buttons falls back to this when the JSON gives no shape.
     */
    @SerialName("theme")
    Theme,
}

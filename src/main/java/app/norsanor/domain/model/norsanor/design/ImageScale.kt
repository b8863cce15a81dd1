/*
 * Serializable image scaling mode, encoded as the lowercase strings "fit" and "fill".
 */
package app.norsanor.domain.model.norsanor.design

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ImageScale {
    @SerialName("fit") FIT,
    @SerialName("fill") FILL
}

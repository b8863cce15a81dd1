/*
 * Theme of a Design, serialized as the lowercase strings "rounded" and "square".
 */
package app.norsanor.domain.model.norsanor.design

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DesignTheme {
  /**
   * Under default Json settings, any other string fails to decode.
   */
  @SerialName("rounded")
  Rounded,

  @SerialName("square")
  Square,
}

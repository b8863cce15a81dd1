/*
 * Button styling with a required border, where shape and style take defaults when missing from
 * JSON.
 */
package app.norsanor.domain.model.norsanor.design

import kotlinx.serialization.Serializable

@Serializable
public data class Buttons(
    val border: Double,
    val shape: ButtonShape = ButtonShape.Theme,
    val style: ButtonStyle = ButtonStyle.Solid,
)

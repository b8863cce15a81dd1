/*
 * Serializable product design settings, with the image scale defaulting to FILL when absent.
 */
package app.norsanor.domain.model.norsanor.design

import kotlinx.serialization.Serializable

@Serializable
data class Product(
    val scale: ImageScale = ImageScale.FILL,
)

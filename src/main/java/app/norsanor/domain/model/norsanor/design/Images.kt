/*
 * Serializable image settings where a missing product entry decodes to a default Product().
 */
package app.norsanor.domain.model.norsanor.design

import kotlinx.serialization.Serializable

@Serializable
data class Images(
    val product: Product = Product()
)

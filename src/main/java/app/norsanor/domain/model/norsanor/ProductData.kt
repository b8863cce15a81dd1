/*
 * Serializable product reference that maps camelCase properties to snake_case JSON keys; all four
 * fields are required, so decoding fails if any key is missing.
 */
package app.norsanor.domain.model.norsanor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductData(
    @SerialName("product_id")
    val productId: String,

    @SerialName("product_variant_id")
    val productVariantId: String,

    @SerialName("product_name")
    val productName: String,

    @SerialName("product_image")
    val productImage: String
)

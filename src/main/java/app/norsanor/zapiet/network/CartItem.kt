/*
 * One cart line, serialized with product_id and variant_id keys; quantity keeps its name.
 */
package app.norsanor.zapiet.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartItem(
    @SerialName("product_id") val productId: String,
    @SerialName("variant_id") val variantId: String,
    val quantity: Int,
)

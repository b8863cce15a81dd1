/*
 * Kotlinx-serializable pair of product id and SKU, built per review request.
 */
package app.norsanor.storelabcore.reviews.stamped

import kotlinx.serialization.Serializable

@Serializable
data class StampedProductIdsDto (
    val productId: String,
    val productSKU: String,
)

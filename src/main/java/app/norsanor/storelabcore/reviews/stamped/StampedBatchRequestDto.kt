/*
 * Serializable request body carrying an API key, a store URL and product id entries.
 */
package app.norsanor.storelabcore.reviews.stamped

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Property products maps to the serialized key productIds.
 */
@Serializable
data class StampedBatchRequestDto(
    @SerialName("apiKey")
    val apiKey: String,
    @SerialName("storeUrl")
    val storeUrl: String,
    @SerialName("productIds")
    val products: List<StampedProductIdsDto>,
)

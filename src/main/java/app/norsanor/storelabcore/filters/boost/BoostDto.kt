/*
 * Models a product search response for kotlinx.serialization, with its counts, a cache flag, the
 * matched product ids and the filter options with their values, all nested inside one root type.
 */
package app.norsanor.storelabcore.filters.boost

import app.norsanor.storelabcore.util.GenericResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BoostDto(
    @SerialName("total_product") val totalProduct: Int,
    @SerialName("total_collection") val totalCollection: Int,
    @SerialName("total_page") val totalPage: Int,
    @SerialName("from_cache") val fromCache: Boolean,
    val products: List<Product>,
    val filter: Filter,
) {
    /**
     * The JSON key "id" decodes into productId.
     */
    @Serializable
    data class Product(@SerialName("id") val productId: Long)

    @Serializable
    data class Filter(val options: List<Option>) {
        @Serializable
        data class Option(
            val filterOptionId: String,
            val displayType: String,
            val filterType: String,
            val label: String,
            val position: Int,
            val selectType: String?,
            val valueType: String?,
            val status: String,
            val values: GenericResponse<Value>?
        ) {
            /**
             * Every field defaults to null, so a value can decode with only some fields present,
             * for example a key with its count or just a min and max.
             */
            @Serializable
            data class Value(
                val key: String? = null,
                @SerialName("doc_count") val docCount: Int? = null,
                val max: Float? = null,
                val min: Float? = null,
                val from: Int? = null
            )
        }
    }
}

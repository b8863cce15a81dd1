/*
 * Kotlinx serialization model for a page of product results: product entries with vendor, type,
 * collections, tags and named option value lists, plus the page's own paging and sort fields.
 */
package app.norsanor.storelabcore.filters.norsanor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SLProductsDto(
    val data: List<Data>,
    val after: String?,
    val count: Int,
    val hasNext: Boolean?,
    val max: Int,
    val sort: String
) {

    /**
     * Decodes the JSON key id into productId.
     */
    @Serializable
    data class Data(
        @SerialName("id")
        val productId: String,
        val productType: String,
        val vendor: String,
        val collections: List<String>,
        val options: List<Values>,
        val tags: List<String>
    )

    @Serializable
    data class Values(
        val name: String,
        val values: List<String>
    )
}

/*
 * Data classes for decoding a JSON response that carries a filter list, a filter flag, pagination
 * details and product ids. Each nested class matches a nested JSON object, and @SerialName maps
 * the snake_case keys to Kotlin names.
 */
package app.norsanor.storelabcore.filters.smart

import app.norsanor.storelabcore.util.DoubleOrString
import app.norsanor.storelabcore.util.DoubleOrStringSerializer
import app.norsanor.storelabcore.util.GenericResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SmartDto(
    val filters: List<Filter>,
    @SerialName("has_filter")
    val hasFilter: Boolean,
    val pagination: Pagination,
    val products: List<Product>
) {
    @Serializable
    internal data class Pagination(
        @SerialName("current_page")
        val currentPage: Int,
        val from: Int,
        val hasMorePages: Boolean,
        @SerialName("last_page")
        val lastPage: Int,
        @SerialName("per_page")
        val perPage: Int,
        val to: Int,
        val total: Int,
    )

    /**
     * The JSON key "class" is a Kotlin keyword, so it is renamed to filterClass; ranges and values
     * have no defaults, so with default Json settings both keys must appear, though either may be
     * null.
     */
    @Serializable
    internal data class Filter(
        val attribute: String,
        @SerialName("class")
        val filterClass: String,
        val id: Int,
        @SerialName("is_collapse")
        val isCollapse: Boolean,
        @SerialName("is_form_filter")
        val isFormFilter: Boolean,
        @SerialName("is_selected")
        val isSelected: Boolean,
        val label: String,
        @SerialName("label_handle")
        val labelHandle: String,
        val position: Int,
        val ranges: Values?,
        val searchable: Boolean,
        val sort: String?,
        val style: String,
        val values: GenericResponse<Values>?

    ) {
        /**
         * Shared by ranges (min/max) and value entries (label/value/count), so every field
         * defaults to null, and value accepts either a number or a string.
         */
        @Serializable
        internal data class Values(
            val label: String? = null,
            @Serializable(DoubleOrStringSerializer::class)
            val value: DoubleOrString? = null,
            val handle: String? = null,
            val count: Int? = null,
            val selected: Boolean? = null,
            val max: Float? = null,
            val min: Float? = null,
        )
    }

    /**
     * Only the product id is mapped here.
     */
    @Serializable
    internal data class Product(
        @SerialName("id")
        val productId: Long,
    )
}

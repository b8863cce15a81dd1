/*
 * Holds one page of search results, reusing the collection facet and item types so the same
 * mappers apply.
 */
package app.norsanor.storelabcore.filters.searchanise

import kotlinx.serialization.Serializable

@Serializable
data class SearchaniseSearchDto(
    val currentItemCount: Int,
    val facets: List<SearchaniseCollectionDto.Facet>,
    val items: List<SearchaniseCollectionDto.Item>,
    val itemsPerPage: Int,
    val startIndex: Int,
    val totalItems: Int
)

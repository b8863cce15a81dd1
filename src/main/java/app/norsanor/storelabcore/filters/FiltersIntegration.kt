package app.norsanor.storelabcore.filters

import app.norsanor.storelabcore.filters.model.CollectionRequest
import app.norsanor.storelabcore.filters.model.FiltersRequest
import app.norsanor.storelabcore.filters.model.FiltersResult
import app.norsanor.storelabcore.filters.model.FiltersType
import app.norsanor.storelabcore.filters.model.SearchRequest

/**
 * A filters provider: one page of product ids with the facets that narrow them, for a collection
 * or a search. Failures come back in FiltersResult.error.
 */
abstract class FiltersIntegration {
    abstract val filtersType: FiltersType

    abstract suspend fun collectionFiltersAndProducts(
        collectionRequest: CollectionRequest,
        filtersRequest: List<FiltersRequest>?
    ): FiltersResult

    abstract suspend fun searchFiltersAndProducts(
        searchRequest: SearchRequest,
        filtersRequest: List<FiltersRequest>?
    ): FiltersResult
}

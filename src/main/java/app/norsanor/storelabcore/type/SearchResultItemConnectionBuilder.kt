/*
 * Collects the fields of a search result connection into a shared map and wraps that map as a
 * SearchResultItemConnectionMap.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

class SearchResultItemConnectionBuilder(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder(customScalarAdapters) {
  /**
   * Each property reads and writes the entry with its own name in __fields.
   */
  public var nodes: List<SearchResultItemMap> by __fields

  public var pageInfo: PageInfoMap by __fields

  public var productFilters: List<FilterMap> by __fields

  public fun build(): SearchResultItemConnectionMap = SearchResultItemConnectionMap(__fields)
}

/*
 * Fills the builder's shared field map with a filter's id, label, type and values, then wraps that
 * map as a FilterMap.
 */
package app.norsanor.storelabcore.type

import app.norsanor.storelabcore.type.adapter.FilterType_ResponseAdapter
import com.apollographql.apollo3.api.BuilderProperty
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

class FilterBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder(customScalarAdapters) {
  public var id: String by __fields

  public var label: String by __fields

  /**
   * Goes through the FilterType response adapter instead of plain map delegation like the other
   * fields.
   */
  public var type: FilterType by BuilderProperty(FilterType_ResponseAdapter)

  public var values: List<FilterValueMap> by __fields

  public fun build(): FilterMap {
    return FilterMap(__fields)
  }
}

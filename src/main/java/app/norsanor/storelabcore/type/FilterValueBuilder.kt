/*
 * Fills the shared field map with a filter value's fields and wraps it on build.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

class FilterValueBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder(customScalarAdapters) {
  /**
   * Reading any property never assigned throws, since the map has no such key.
   */
  public var count: Int by __fields

  public var id: String by __fields

  public var input: Any by __fields

  public var label: String by __fields

  public fun build(): FilterValueMap {
    return FilterValueMap(__fields)
  }
}

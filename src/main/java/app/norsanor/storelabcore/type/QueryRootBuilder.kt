/*
 * Gathers top-level query fields, an optional collection and a non-null search connection, in the
 * inherited field map, then wraps them as a QueryRootMap.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

public class QueryRootBuilder(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder(customScalarAdapters) {
  public var collection: CollectionMap? by __fields

  public var search: SearchResultItemConnectionMap by __fields

  public fun build(): QueryRootMap = QueryRootMap(__fields)
}

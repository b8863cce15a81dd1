/*
 * Declares the Filter object type with no interfaces, plus a builder extension that returns a
 * FilterMap.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.BuilderScope

/**
 * A filter.
 */
class Filter {
  companion object {
    val type: ObjectType = ObjectType.Builder("Filter").build()
  }
}

public fun BuilderScope.buildFilter(block: FilterBuilder.() -> Unit): FilterMap {
  val builder = FilterBuilder(customScalarAdapters)
  builder.__typename = "Filter"
  // apply runs the block on the builder and returns it, so build sees every field the block set.
  return builder.apply(block).build()
}

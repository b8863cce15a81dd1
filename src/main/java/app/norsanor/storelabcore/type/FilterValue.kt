/*
 * Declares the FilterValue object type and a helper that builds a FilterValueMap with its typename
 * preset.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.BuilderScope
import com.apollographql.apollo3.api.ObjectType

public class FilterValue {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("FilterValue")
        .build()
  }
}

public fun BuilderScope.buildFilterValue(block: FilterValueBuilder.() -> Unit): FilterValueMap {
  val builder = FilterValueBuilder(customScalarAdapters)
  // Set before the block runs, so the block may still override it.
  builder.__typename = "FilterValue"
  return builder.apply(block).build()
}

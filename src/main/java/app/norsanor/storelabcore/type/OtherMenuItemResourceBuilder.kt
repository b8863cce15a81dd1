/*
 * Gathers field values through the ObjectBuilder base so build() can turn them into an
 * OtherMenuItemResourceMap.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

class OtherMenuItemResourceBuilder(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  public fun build(): OtherMenuItemResourceMap = OtherMenuItemResourceMap(
      __fields = __fields
  )
}

/*
 * Records field values via the ObjectBuilder base, then build() hands that field map to a new
 * OtherMetafieldParentResourceMap.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

class OtherMetafieldParentResourceBuilder(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  public fun build(): OtherMetafieldParentResourceMap = OtherMetafieldParentResourceMap(
      __fields = __fields
  )
}

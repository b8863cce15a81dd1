/*
 * Accumulates Order fields in the inherited field map, and build wraps whatever has been set so
 * far in an OrderMap.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

public class OrderBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  public fun build(): OrderMap = OrderMap(__fields = __fields)
}

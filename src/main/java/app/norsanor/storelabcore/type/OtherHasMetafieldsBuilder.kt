/*
 * Collects fields for a HasMetafields implementation that lacks a dedicated builder, and build
 * wraps them in an OtherHasMetafieldsMap.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

public class OtherHasMetafieldsBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  public fun build(): OtherHasMetafieldsMap = OtherHasMetafieldsMap(__fields = __fields)
}

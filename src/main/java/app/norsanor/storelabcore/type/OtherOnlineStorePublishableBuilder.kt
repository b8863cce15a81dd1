/*
 * Gathers fields through Apollo's ObjectBuilder, and build wraps them in an
 * OtherOnlineStorePublishableMap.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

class OtherOnlineStorePublishableBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  /**
   * Each call creates a new wrapper over the builder's current fields.
   */
  fun build(): OtherOnlineStorePublishableMap = OtherOnlineStorePublishableMap(__fields)
}

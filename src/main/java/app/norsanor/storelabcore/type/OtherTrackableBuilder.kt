/*
 * Gathers fields through Apollo's ObjectBuilder, and build wraps the accumulated fields in an
 * OtherTrackableMap.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

class OtherTrackableBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  fun build(): OtherTrackableMap = OtherTrackableMap(__fields)
}

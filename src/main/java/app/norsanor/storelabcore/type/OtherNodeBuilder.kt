/*
 * Gathers fields through Apollo's ObjectBuilder, and build wraps the accumulated fields in an
 * OtherNodeMap.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

class OtherNodeBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  fun build(): OtherNodeMap = OtherNodeMap(__fields)
}

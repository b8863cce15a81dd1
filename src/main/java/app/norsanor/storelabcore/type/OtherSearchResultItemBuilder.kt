/*
 * Gathers fields through Apollo's ObjectBuilder, and build wraps the accumulated fields in an
 * OtherSearchResultItemMap.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

class OtherSearchResultItemBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  fun build(): OtherSearchResultItemMap = OtherSearchResultItemMap(__fields)
}

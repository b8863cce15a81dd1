/*
 * Collects Metaobject fields in the inherited field map, and build wraps whatever has been set so
 * far in a MetaobjectMap.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

public class MetaobjectBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  public fun build(): MetaobjectMap = MetaobjectMap(__fields = __fields)
}

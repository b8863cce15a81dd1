/*
 * Collects MediaImage fields in the map inherited from ObjectBuilder; build wraps that same map in
 * a MediaImageMap.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

class MediaImageBuilder(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder(customScalarAdapters) {
  fun build(): MediaImageMap = MediaImageMap(`__fields`)
}

/*
 * Collects Location fields through ObjectBuilder; build wraps the gathered __fields in a
 * LocationMap, so call it last.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

class LocationBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  fun build(): LocationMap = LocationMap(__fields)
}

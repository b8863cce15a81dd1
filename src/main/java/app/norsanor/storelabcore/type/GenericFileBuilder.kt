/*
 * Adds no properties; build wraps only fields already set, such as the typename, as a
 * GenericFileMap.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

class GenericFileBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder(customScalarAdapters) {
  public fun build(): GenericFileMap {
    return GenericFileMap(__fields)
  }
}

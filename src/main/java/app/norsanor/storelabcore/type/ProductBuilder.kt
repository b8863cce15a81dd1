/*
 * Collects a Product's handle and id as entries in the inherited field map, then wraps that map in
 * a ProductMap.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

public class ProductBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder(customScalarAdapters) {
  public var handle: String by __fields

  public var id: String by __fields

  public fun build(): ProductMap = ProductMap(__fields = __fields)
}

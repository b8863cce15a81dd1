/*
 * Records filters, product nodes and page info under their property names in the inherited field
 * map; build hands that map to ProductConnectionMap.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

public class ProductConnectionBuilder(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder(customScalarAdapters) {
  public var filters: List<FilterMap> by __fields

  public var nodes: List<ProductMap> by __fields

  public var pageInfo: PageInfoMap by __fields

  public fun build(): ProductConnectionMap = ProductConnectionMap(__fields = __fields)
}

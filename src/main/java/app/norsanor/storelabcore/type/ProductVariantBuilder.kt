/*
 * Collects product variant fields in the inherited ObjectBuilder field map, then wraps that map as
 * a ProductVariantMap.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

public class ProductVariantBuilder(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder(customScalarAdapters) {
  public fun build(): ProductVariantMap = ProductVariantMap(__fields)
}

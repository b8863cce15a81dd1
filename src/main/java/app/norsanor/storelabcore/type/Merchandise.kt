/*
 * Declares the Merchandise GraphQL union, whose only member is ProductVariant.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.UnionType

class Merchandise internal constructor() {
  companion object {
    val type: com.apollographql.apollo3.api.UnionType = UnionType("Merchandise",
        ProductVariant.type)
  }
}

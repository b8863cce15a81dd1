package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

/**
 * Each property reads and writes the shared field map under its own name.
 */
class CollectionBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder(customScalarAdapters) {
  /**
   * A human-friendly unique string for the collection.
   */
  var handle: String by __fields

  /**
   * List of products in the collection.
   */
  var products: ProductConnectionMap by __fields

  /**
   * Wraps the fields collected so far in a CollectionMap.
   */
  fun build(): CollectionMap {
    return CollectionMap(__fields)
  }
}

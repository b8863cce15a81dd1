/*
 * Declares the Collection object type with its four interfaces, plus a builder extension that
 * fills a CollectionBuilder and returns a CollectionMap.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.BuilderScope
import com.apollographql.apollo3.api.ObjectType

/**
 * A collection represents a grouping of products.
 */
class Collection {
  companion object {
    val type: ObjectType = ObjectType.Builder("Collection")
        .interfaces(listOf(
      HasMetafields.type,
      Node.type,
      OnlineStorePublishable.type,
      Trackable.type
    ))
        .build()
  }
}

fun BuilderScope.buildCollection(block: CollectionBuilder.() -> Unit): CollectionMap {
  val builder = CollectionBuilder(customScalarAdapters)
  // The typename is set before the caller's block runs, so the block can still overwrite it.
  builder.__typename = "Collection"
  builder.block()
  return builder.build()
}

package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An article in an online store blog.
 */
class Article {
  companion object {
    val type: ObjectType = ObjectType.Builder("Article")
        .interfaces(listOf(
      HasMetafields.type,
      Node.type,
      OnlineStorePublishable.type,
      Trackable.type
    ))
        .build()
  }
}

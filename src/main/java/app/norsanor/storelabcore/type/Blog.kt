/*
 * Apollo type description for Blog, naming the three GraphQL interfaces it implements.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An online store blog.
 */
class Blog {
  companion object {
    val type: ObjectType = ObjectType.Builder("Blog")
        .interfaces(listOf(
      HasMetafields.type,
      Node.type,
      OnlineStorePublishable.type
    ))
        .build()
  }
}

/*
 * Declares the Location object type with its two interfaces, HasMetafields and Node, built once in
 * the companion.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.ObjectType

class Location {
  companion object {
    val type: ObjectType = ObjectType.Builder("Location")
        .interfaces(listOf(
            HasMetafields.type,
            Node.type
        ))
        .build()
  }
}

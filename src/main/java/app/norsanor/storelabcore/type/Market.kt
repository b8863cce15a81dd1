/*
 * Declares the Market object type with its two interfaces, HasMetafields and Node, built once.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.ObjectType

class Market {
  companion object {
    val type: ObjectType = ObjectType.Builder("Market")
        .interfaces(listOf(
            HasMetafields.type,
            Node.type
        ))
        .build()
  }
}

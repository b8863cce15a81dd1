/*
 * Describes the GraphQL object type PageInfo, which implements no interfaces.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.ObjectType

class PageInfo {
  companion object {
    val type: ObjectType = ObjectType.Builder("PageInfo").build()
  }
}

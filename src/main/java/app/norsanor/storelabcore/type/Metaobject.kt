/*
 * Describes the Metaobject GraphQL object type, declaring that it implements the Node and
 * OnlineStorePublishable interfaces.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.ObjectType

public class Metaobject {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Metaobject").interfaces(listOf(Node.type,
        OnlineStorePublishable.type)).build()
  }
}

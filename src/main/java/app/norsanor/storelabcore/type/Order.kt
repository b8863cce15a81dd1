/*
 * Describes the Order GraphQL object type, which implements the HasMetafields and Node interfaces.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.ObjectType

public class Order {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Order").interfaces(listOf(HasMetafields.type,
        Node.type)).build()
  }
}

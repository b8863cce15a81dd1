/*
 * Exposes the GraphQL object type named ProductConnection, built once with no fields declared.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.ObjectType

public class ProductConnection {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ProductConnection").build()
  }
}

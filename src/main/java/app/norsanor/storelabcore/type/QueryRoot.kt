/*
 * Schema descriptor for the root query object type, declared with no interfaces.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.ObjectType

public class QueryRoot {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("QueryRoot").build()
  }
}

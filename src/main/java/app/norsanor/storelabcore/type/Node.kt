/*
 * Describes the Node GraphQL interface type, which both Metaobject and Order implement.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.InterfaceType

public class Node {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("Node").build()
  }
}

/*
 * Describes the OnlineStorePublishable GraphQL interface type, which Metaobject lists among its
 * implemented interfaces.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.InterfaceType

public class OnlineStorePublishable {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("OnlineStorePublishable").build()
  }
}

/*
 * Schema descriptor for the ProductVariant object type, which implements the HasMetafields and
 * Node interfaces.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.ObjectType

public class ProductVariant {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ProductVariant")
        .interfaces(listOf(HasMetafields.type, Node.type)).build()
  }
}

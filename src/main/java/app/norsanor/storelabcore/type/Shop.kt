/*
 * Declares the Shop object type, which implements HasMetafields and Node, and a builder whose
 * collected fields become a ShopMap.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.BuilderScope
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder
import com.apollographql.apollo3.api.ObjectType

public class Shop {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Shop")
        .interfaces(listOf(HasMetafields.type, Node.type))
        .build()
  }
}

public class ShopBuilder(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder(customScalarAdapters) {
  public fun build(): ShopMap = ShopMap(__fields)
}

public fun BuilderScope.buildShop(block: ShopBuilder.() -> Unit): ShopMap {
  val builder = ShopBuilder(customScalarAdapters)
  // The type name is set before the block runs, so the block starts from a builder already tagged
  // as Shop.
  builder.__typename = "Shop"
  block(builder)
  return builder.build()
}

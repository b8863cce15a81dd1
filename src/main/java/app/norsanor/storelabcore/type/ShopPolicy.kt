/*
 * Declares the ShopPolicy object type, which implements Node, and a builder whose collected fields
 * become a ShopPolicyMap through buildShopPolicy.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.BuilderScope
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder
import com.apollographql.apollo3.api.ObjectType

public class ShopPolicy {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ShopPolicy")
        .interfaces(listOf(Node.type))
        .build()
  }
}

public class ShopPolicyBuilder(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder(customScalarAdapters) {
  /**
   * Wraps the field map that the block filled.
   */
  public fun build(): ShopPolicyMap = ShopPolicyMap(__fields)
}

public fun BuilderScope.buildShopPolicy(block: ShopPolicyBuilder.() -> Unit): ShopPolicyMap {
  val builder = ShopPolicyBuilder(customScalarAdapters)
  // Tags the builder before the caller's block fills the remaining fields.
  builder.__typename = "ShopPolicy"
  block(builder)
  return builder.build()
}

/*
 * Builds a map for a Node implementation that has no dedicated builder, setting the caller's
 * typename before running the block on the builder.
 */
@file:JvmName("NodeKt")

package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.BuilderScope

public inline fun BuilderScope.buildOtherNode(__typename: String, block:
    OtherNodeBuilder.() -> Unit): OtherNodeMap {
  val builderInstance = OtherNodeBuilder(customScalarAdapters)
  builderInstance.__typename = __typename
  builderInstance.block()
  return builderInstance.build()
}

/*
 * Builds an OtherMetafieldParentResourceMap: a fresh builder takes the scope's custom scalar
 * adapters, receives the caller's typename, then runs the block, which may overwrite that typename
 * before build.
 */
@file:JvmName("MetafieldParentResourceKt")

package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.BuilderScope

fun BuilderScope.buildOtherMetafieldParentResource(`__typename`: String, block: OtherMetafieldParentResourceBuilder.() -> Unit):
    OtherMetafieldParentResourceMap {
  val builder = OtherMetafieldParentResourceBuilder(customScalarAdapters)
  builder.`__typename` = `__typename`
  return builder.apply(block).build()
}

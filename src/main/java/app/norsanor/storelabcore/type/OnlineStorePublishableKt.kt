/*
 * Builds a map for an OnlineStorePublishable implementation that lacks a dedicated builder, using
 * a typename the caller supplies.
 */
@file:JvmName("OnlineStorePublishableKt")

package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.BuilderScope

public inline fun BuilderScope.buildOtherOnlineStorePublishable(__typename: String, block:
    OtherOnlineStorePublishableBuilder.() -> Unit): OtherOnlineStorePublishableMap {
  val builderInstance = OtherOnlineStorePublishableBuilder(customScalarAdapters)
  // The typename is set before the block runs, so the block may still override it.
  builderInstance.__typename = __typename
  builderInstance.block()
  return builderInstance.build()
}

/*
 * Builds a map-backed HasMetafields object for any concrete type. The caller passes __typename,
 * which is set before the block runs; the block then fills in the fields, and build runs last.
 */
@file:JvmName("HasMetafieldsKt")

package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.BuilderScope

fun BuilderScope.buildOtherHasMetafields(__typename: String, block: OtherHasMetafieldsBuilder.() -> Unit): OtherHasMetafieldsMap {
  val builder = OtherHasMetafieldsBuilder(customScalarAdapters)
  builder.__typename = __typename
  block(builder)
  return builder.build()
}

/*
 * Builds a LocationMap: sets __typename to Location first, so the block may still overwrite it,
 * then builds.
 */
@file:JvmName("LocationKt")

package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.BuilderScope

fun BuilderScope.buildLocation(block: LocationBuilder.() -> Unit): LocationMap {
  val builder = LocationBuilder(customScalarAdapters)
  builder.__typename = "Location"
  block(builder)
  return builder.build()
}

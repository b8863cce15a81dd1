/*
 * Builds a MediaImageMap inside a BuilderScope using the scope's custom scalar adapters.
 */
@file:JvmName("MediaImageKt")

package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.BuilderScope

fun BuilderScope.buildMediaImage(block: MediaImageBuilder.() -> Unit): MediaImageMap {
  val builder = MediaImageBuilder(customScalarAdapters)
  // The typename is set before the block runs, so the block can still overwrite it.
  builder.`__typename` = "MediaImage"
  return builder.apply(block).build()
}

/*
 * Offers a builder entry point for Metaobject that creates the builder, fixes its typename, runs
 * the caller's block and builds the map.
 */
@file:JvmName("MetaobjectKt")

package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.BuilderScope

public inline fun BuilderScope.buildMetaobject(block: MetaobjectBuilder.() -> Unit): MetaobjectMap {
  val builderInstance = MetaobjectBuilder(customScalarAdapters)
  // The typename is set before the block runs, so the block can still overwrite it.
  builderInstance.__typename = "Metaobject"
  builderInstance.block()
  return builderInstance.build()
}

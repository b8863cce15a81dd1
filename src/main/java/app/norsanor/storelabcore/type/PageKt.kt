/*
 * Builds a PageMap inside a BuilderScope, with the type name preset before the block runs.
 */
@file:JvmName("PageKt")

package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.BuilderScope

inline fun BuilderScope.buildPage(
  block: PageBuilder.() -> Unit,
): PageMap {
  val builder = PageBuilder(customScalarAdapters)
  builder.__typename = "Page"
  return builder.apply(block).build()
}

/*
 * Builds a PageInfoMap inside a BuilderScope through a configuration block, reusing the scope's
 * custom scalar adapters.
 */
@file:JvmName("PageInfoKt")

package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.BuilderScope

inline fun BuilderScope.buildPageInfo(
  block: PageInfoBuilder.() -> Unit,
): PageInfoMap {
  val builder = PageInfoBuilder(customScalarAdapters)
  // Set before the block runs, so the block can still override it.
  builder.__typename = "PageInfo"
  return builder.apply(block).build()
}

/*
 * Builds a QueryRootMap by setting the typename, running the caller's block, which may overwrite
 * it, then wrapping the fields.
 */
@file:JvmName("QueryRootKt")

package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.BuilderScope

public inline fun BuilderScope.buildQueryRoot(block: QueryRootBuilder.() -> Unit): QueryRootMap {
  val builder = QueryRootBuilder(customScalarAdapters)
  builder.__typename = "QueryRoot"
  block(builder)
  return builder.build()
}

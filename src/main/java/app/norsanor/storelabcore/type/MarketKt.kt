/*
 * Builds a MarketMap: sets __typename to Market first, so the block may overwrite it, then builds.
 */
@file:JvmName("MarketKt")

package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.BuilderScope

fun BuilderScope.buildMarket(block: MarketBuilder.() -> Unit): MarketMap {
  val builder = MarketBuilder(customScalarAdapters)
  builder.__typename = "Market"
  block(builder)
  return builder.build()
}

/*
 * Makes a ProductConnectionBuilder from the scope's adapters, presets its typename, runs the
 * caller's block, then returns the built map.
 */
@file:JvmName("ProductConnectionKt")

package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.BuilderScope

public inline fun BuilderScope.buildProductConnection(block: ProductConnectionBuilder.() -> Unit):
    ProductConnectionMap {
  val builder = ProductConnectionBuilder(customScalarAdapters)
  // Set before the block runs, so the block can still overwrite it.
  builder.__typename = "ProductConnection"
  return builder.apply(block).build()
}

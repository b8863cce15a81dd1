/*
 * Builds a ProductMap by presetting a new ProductBuilder's typename, then applying the caller's
 * block to it.
 */
@file:JvmName("ProductKt")

package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.BuilderScope

public inline fun BuilderScope.buildProduct(block: ProductBuilder.() -> Unit): ProductMap {
  val builder = ProductBuilder(customScalarAdapters)
  builder.__typename = "Product"
  return builder.apply(block).build()
}

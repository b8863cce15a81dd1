/*
 * Builds a ProductVariantMap in a builder scope by setting the typename first, running the
 * caller's block, which may overwrite it, then wrapping the fields.
 */
@file:JvmName("ProductVariantKt")

package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.BuilderScope

public inline fun BuilderScope.buildProductVariant(block: ProductVariantBuilder.() -> Unit):
    ProductVariantMap {
  val builder = ProductVariantBuilder(customScalarAdapters)
  builder.__typename = "ProductVariant"
  block(builder)
  return builder.build()
}

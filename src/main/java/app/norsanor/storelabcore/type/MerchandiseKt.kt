/*
 * Builds an OtherMerchandiseMap using the scope's scalar adapters and a caller-given typename,
 * which is set before the block and can be overwritten by it.
 */
@file:JvmName("MerchandiseKt")

package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.BuilderScope

fun BuilderScope.buildOtherMerchandise(`__typename`: String, block: OtherMerchandiseBuilder.() -> Unit):
    OtherMerchandiseMap {
  val builder = OtherMerchandiseBuilder(customScalarAdapters)
  builder.`__typename` = `__typename`
  return builder.apply(block).build()
}

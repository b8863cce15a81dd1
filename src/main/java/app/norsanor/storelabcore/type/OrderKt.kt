/*
 * Offers a builder entry point that creates an Order builder with its typename fixed to Order,
 * applies the caller's block and then builds the map.
 */
@file:JvmName("OrderKt")

package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.BuilderScope

public inline fun BuilderScope.buildOrder(block: OrderBuilder.() -> Unit): OrderMap {
  val builderInstance = OrderBuilder(customScalarAdapters)
  builderInstance.__typename = "Order"
  builderInstance.block()
  return builderInstance.build()
}

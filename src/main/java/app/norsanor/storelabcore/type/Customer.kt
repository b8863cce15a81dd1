/*
 * Declares the Customer object type, which implements only HasMetafields, plus a builder extension
 * that produces a CustomerMap.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.BuilderScope
import com.apollographql.apollo3.api.ObjectType

/**
 * Represents a customer.
 */
class Customer {
  companion object {
    val type: ObjectType = ObjectType.Builder("Customer")
        .interfaces(listOf(HasMetafields.type))
        .build()
  }
}

/**
 * Runs the caller's block on a builder whose typename is already Customer, then wraps its fields.
 */
fun BuilderScope.buildCustomer(block: CustomerBuilder.() -> Unit): CustomerMap {
  val builder = CustomerBuilder(customScalarAdapters)
  builder.__typename = "Customer"
  builder.block()
  return builder.build()
}

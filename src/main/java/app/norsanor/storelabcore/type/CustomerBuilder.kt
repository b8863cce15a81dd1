/*
 * Builder for customers with no typed properties of its own, so only fields that ObjectBuilder
 * provides, such as __typename, can be set.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

class CustomerBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder(customScalarAdapters) {
  fun build(): CustomerMap {
    return CustomerMap(__fields)
  }
}

/*
 * Declares the GraphQL Float scalar, which Apollo maps to the Kotlin class kotlin.Float.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLFloat {
  companion object {
    val type: CustomScalarType = CustomScalarType(
        "Float",
        "kotlin.Float"
    )
  }
}

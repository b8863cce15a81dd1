/*
 * Declares the GraphQL Int scalar, which Apollo maps to the Kotlin class kotlin.Int.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLInt {
  companion object {
    val type: CustomScalarType = CustomScalarType(
        "Int",
        "kotlin.Int"
    )
  }
}

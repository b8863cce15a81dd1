/*
 * Declares the GraphQL ID scalar, which Apollo maps to kotlin.String, the same class as String.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLID {
  companion object {
    val type: CustomScalarType = CustomScalarType(
        "ID",
        "kotlin.String"
    )
  }
}

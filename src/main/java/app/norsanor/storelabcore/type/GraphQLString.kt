/*
 * Declares the GraphQL String scalar, which Apollo maps to the Kotlin class kotlin.String.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLString {
  companion object {
    val type: CustomScalarType = CustomScalarType(
        "String",
        "kotlin.String"
    )
  }
}

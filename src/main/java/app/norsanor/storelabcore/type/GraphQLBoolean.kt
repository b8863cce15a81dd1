/*
 * Declares the GraphQL Boolean scalar, which Apollo maps to the Kotlin class kotlin.Boolean.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLBoolean {
  companion object {
    val type: CustomScalarType = CustomScalarType(
        "Boolean",
        "kotlin.Boolean"
    )
  }
}

package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The `JSON` scalar type represents JSON values.
 */
class JSON {
  companion object {
    /**
     * Typed as kotlin.Any, so any JSON shape fits and callers must cast.
     */
    val type: CustomScalarType = CustomScalarType(
        "JSON",
        "kotlin.Any"
    )
  }
}

package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A filter.
 */
class Filter {
  companion object {
    /**
     * Declared with no interfaces, unlike the other types here.
     */
    val type: ObjectType = ObjectType.Builder("Filter").build()
  }
}

package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

class PageInfoBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  /**
   * A cursor associated with the last record returned.
   */
  var endCursor: String? by __fields

  /**
   * Whether a page exists after the current page.
   */
  var hasNextPage: Boolean by __fields

  /**
   * Reading hasNextPage before it is set throws, because the property reads straight from the
   * field map.
   */
  fun build(): PageInfoMap = PageInfoMap(__fields)
}

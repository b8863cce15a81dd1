/*
 * Accumulates Video fields via ObjectBuilder, then wraps them as a VideoMap.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

public class VideoBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  /**
   * buildVideo calls this last.
   */
  public fun build(): VideoMap = VideoMap(
      __fields = __fields
  )
}

package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.BuilderScope
import com.apollographql.apollo3.api.InterfaceType

public class Trackable {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("Trackable").build()
  }
}

/**
 * Builds {@code OtherTrackable} fields that may be returned by a {@code Trackable} interface type
 */
public fun BuilderScope.buildOtherTrackable(__typename: String,
    block: OtherTrackableBuilder.() -> Unit): OtherTrackableMap {
  val builder = OtherTrackableBuilder(customScalarAdapters)
  // The caller picks the type name. It is set before block runs, so block can still overwrite it.
  builder.__typename = __typename
  builder.block()
  return builder.build()
}

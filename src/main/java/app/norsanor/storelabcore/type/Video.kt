package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.BuilderScope
import com.apollographql.apollo3.api.ObjectType

/**
 * A Shopify hosted video.
 */
public class Video {
  public companion object {
    /**
     * These interfaces are what let __Schema.possibleTypes return Video for Media or Node.
     */
    public val type: ObjectType = ObjectType.Builder("Video").interfaces(
      listOf(
        Media.type,
        Node.type,
      )
    ).build()
  }
}

/**
 * Builds {@code Video} fields that may be returned by a {@code Media}, {@code Node} interface type
 */
public fun BuilderScope.buildVideo(block: VideoBuilder.() -> Unit): VideoMap {
  val builder = VideoBuilder(customScalarAdapters)
  // The type name is fixed, but block runs afterwards and can still overwrite it.
  builder.__typename = "Video"
  builder.block()
  return builder.build()
}

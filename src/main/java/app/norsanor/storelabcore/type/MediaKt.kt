/*
 * Builds a Media value of any caller-named typename through OtherMediaBuilder; the block runs
 * after the typename is set, so it may replace it.
 */
@file:JvmName("MediaKt")

package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.BuilderScope

fun BuilderScope.buildOtherMedia(`__typename`: String, block: OtherMediaBuilder.() -> Unit):
    OtherMediaMap {
  val builder = OtherMediaBuilder(customScalarAdapters)
  builder.`__typename` = `__typename`
  return builder.apply(block).build()
}

/*
 * Builds an OtherMetafieldReferenceMap with a caller-chosen typename; the typename is stored
 * before the block runs, so the block's own assignment, if any, takes precedence.
 */
@file:JvmName("MetafieldReferenceKt")

package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.BuilderScope

fun BuilderScope.buildOtherMetafieldReference(`__typename`: String, block: OtherMetafieldReferenceBuilder.() -> Unit):
    OtherMetafieldReferenceMap {
  val builder = OtherMetafieldReferenceBuilder(customScalarAdapters)
  builder.`__typename` = `__typename`
  return builder.apply(block).build()
}

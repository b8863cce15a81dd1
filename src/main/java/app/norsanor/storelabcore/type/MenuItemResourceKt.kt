/*
 * Builds an OtherMenuItemResourceMap with a caller-chosen typename; the typename is assigned
 * before the block runs, so a block that sets it again overrides it.
 */
@file:JvmName("MenuItemResourceKt")

package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.BuilderScope

fun BuilderScope.buildOtherMenuItemResource(`__typename`: String, block: OtherMenuItemResourceBuilder.() -> Unit):
    OtherMenuItemResourceMap {
  val builder = OtherMenuItemResourceBuilder(customScalarAdapters)
  builder.`__typename` = `__typename`
  return builder.apply(block).build()
}

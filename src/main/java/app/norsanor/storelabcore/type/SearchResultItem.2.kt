package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.BuilderScope

public fun BuilderScope.buildOtherSearchResultItem(__typename: String,
    block: OtherSearchResultItemBuilder.() -> Unit): OtherSearchResultItemMap {
  val builder = OtherSearchResultItemBuilder(customScalarAdapters)
  // The caller's type name is stored unchecked; the block may still replace it.
  builder.__typename = __typename
  block(builder)
  return builder.build()
}

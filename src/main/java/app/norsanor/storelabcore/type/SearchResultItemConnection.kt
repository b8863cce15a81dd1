/*
 * Declares the search result connection object type and builds its map: the builder's typename is
 * set before the caller's block runs, and the fields the builder collected are wrapped on return.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.BuilderScope

public class SearchResultItemConnection {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("SearchResultItemConnection").build()
  }
}

/**
 * A search result connection.
 */
public fun BuilderScope.buildSearchResultItemConnection(block: SearchResultItemConnectionBuilder.()
    -> Unit): SearchResultItemConnectionMap {
  val builder = SearchResultItemConnectionBuilder(customScalarAdapters)
  builder.__typename = "SearchResultItemConnection"
  block(builder)
  return builder.build()
}

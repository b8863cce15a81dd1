package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.ObjectType

public class SearchResultItemConnection {
  public companion object {
    /**
     * Declares no interfaces, and QueryRootBuilder.search takes a SearchResultItemConnectionMap.
     */
    public val type: ObjectType = ObjectType.Builder("SearchResultItemConnection").build()
  }
}

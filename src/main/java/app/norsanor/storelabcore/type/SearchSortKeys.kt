package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.EnumType

/**
 * The set of valid sort keys for the search query.
 */
public enum class SearchSortKeys(
  public val rawValue: String,
) {
  PRICE("PRICE"),
  RELEVANCE("RELEVANCE"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType(
      "SearchSortKeys",
      listOf(
        "PRICE",
        "RELEVANCE"
      )
    )

    /**
     * Unmatched or differently cased strings give UNKNOWN__ instead of throwing, unlike valueOf.
     */
    public fun safeValueOf(rawValue: String): SearchSortKeys = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__

    /**
     * Leaves out UNKNOWN__, matching the names listed in type.
     */
    public fun knownValues(): Array<SearchSortKeys> = arrayOf(
      PRICE,
      RELEVANCE,
    )
  }
}

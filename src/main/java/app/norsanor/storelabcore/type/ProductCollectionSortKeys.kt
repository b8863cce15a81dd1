package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.EnumType

public enum class ProductCollectionSortKeys(
  public val rawValue: String,
) {
  TITLE("TITLE"),
  PRICE("PRICE"),
  BEST_SELLING("BEST_SELLING"),
  CREATED("CREATED"),
  ID("ID"),
  MANUAL("MANUAL"),
  COLLECTION_DEFAULT("COLLECTION_DEFAULT"),
  RELEVANCE("RELEVANCE"),
  /**
   * Fallback value for any raw value which doesn't have a corresponding enum entry.
   * This is a generated fallback value for handling unknown enum values.
   */
  UNKNOWN__("UNKNOWN__"),
  /**
   * The semicolon ends the entries so the companion object can follow.
   */
  ;

  public companion object {
    /**
     * Lists only the real values; UNKNOWN__ is left out.
     */
    public val type: EnumType = EnumType(
      name = "ProductCollectionSortKeys",
      values = listOf(
        "TITLE",
        "PRICE",
        "BEST_SELLING",
        "CREATED",
        "ID",
        "MANUAL",
        "COLLECTION_DEFAULT",
        "RELEVANCE"
      )
    )

    /**
     * Never throws: an unmatched string such as "price" (matching is case-sensitive) yields
     * UNKNOWN__, while "PRICE" yields PRICE.
     */
    public fun safeValueOf(rawValue: String): ProductCollectionSortKeys {
      val knownValues = values()

      return knownValues.find { it.rawValue == rawValue }
          ?: UNKNOWN__
    }

    /**
     * Like values() but without UNKNOWN__, so callers see only real sort keys.
     */
    public fun knownValues(): Array<ProductCollectionSortKeys> = arrayOf(
      TITLE,
      PRICE,
      BEST_SELLING,
      CREATED,
      ID,
      MANUAL,
      COLLECTION_DEFAULT,
      RELEVANCE,
    )
  }
}

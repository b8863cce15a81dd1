package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.EnumType

public enum class FilterType(
  public val rawValue: String,
) {
  LIST("LIST"),
  PRICE_RANGE("PRICE_RANGE"),
  BOOLEAN("BOOLEAN"),
  /**
   * An enum value that is not present in the schema used to build this client.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Lists only schema values; UNKNOWN__ exists only client-side.
     */
    public val type: EnumType = EnumType("FilterType", listOf("LIST",
        "PRICE_RANGE",
        "BOOLEAN"))

    /**
     * Unrecognised raw strings become UNKNOWN__ instead of throwing, so newer server values still
     * parse.
     */
    public fun safeValueOf(rawValue: String): FilterType = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__

    /**
     * The list of all known values of enum [FilterType].
     */
    public fun knownValues(): Array<FilterType> = values().filter { it != UNKNOWN__ }.toTypedArray()
  }
}

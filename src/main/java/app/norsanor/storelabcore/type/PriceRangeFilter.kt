package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.Optional

/**
 * An Absent bound is left out of the input, unlike Present(null).
 */
data class PriceRangeFilter(
  /**
   * The minimum price in the range.
   */
  val min: Optional<Double?> = Optional.Absent,
  /**
   * The maximum price in the range.
   */
  val max: Optional<Double?> = Optional.Absent,
)

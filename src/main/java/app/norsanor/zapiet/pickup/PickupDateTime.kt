/*
 * Groups a pickup date with its allowed range, blocked dates and per-weekday hour windows.
 */
package app.norsanor.zapiet.pickup

import java.time.LocalDate
import kotlin.ranges.ClosedRange

data class PickupDateTime(
    val date: LocalDate,
    val dateRange: ClosedRange<LocalDate>,
    val disableDates: List<LocalDate>,
    val weekdayTimeRanges: Map<Weekday, TimeRange>,
)

/*
 * A daily hour window whose start or end may be absent.
 */
package app.norsanor.zapiet.pickup

import java.time.LocalTime

data class TimeRange(
    val minHours: LocalTime?,
    val maxHours: LocalTime?
)

package app.norsanor.zapiet.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a single day's available shipping or delivery slots.
 *
 * Includes information about the time windows during which items can be picked up or delivered,
 * as well as any blackout dates or breakpoints that restrict scheduling.
 *
 * @property after The earliest time item can be sent or picked up after this point.
 * @property before The latest cutoff time item can be sent or picked up before this point.
 * @property blackoutDates Dates that are unavailable for delivery or pickup.
 * @property breakpoint A cutoff time for when the delivery or pickup may still be scheduled.
 * @property slots The individual time slots available for the day.
 * @property useBreakpoint Whether the [breakpoint] should be enforced.
 */
@Serializable
data class DayDto(
    val after: ValueDto,
    val before: ValueDto,
    @SerialName("blackout_dates")
    val blackoutDates: List<String>,
    val breakpoint: String,
    val slots: SlotsDto,
    val useBreakpoint: Boolean
)

/*
 * Delivery date and time picker settings, with disabled dates and time-slot strings per weekday.
 */
package app.norsanor.zapiet.delivery

import app.norsanor.zapiet.pickup.Weekday
import java.time.LocalDate
import java.time.LocalTime

/**
 * Default date bounds read the clock when the object is built: today through one month later.
 */
data class DeliveryLocationCalendar(
    val datePickerEnabled: Boolean = false,
    val timePickerEnabled: Boolean = false,
    val minDate:  LocalDate = LocalDate.now(),
    val maxDate: LocalDate = LocalDate.now().plusMonths(1),
    val maxTime: LocalTime? = null,
    val minTime: LocalTime? = null,
    val disabled: List<LocalDate> = emptyList(),
    val timeSlots: Map<Weekday, Set<String>> = emptyMap()
)

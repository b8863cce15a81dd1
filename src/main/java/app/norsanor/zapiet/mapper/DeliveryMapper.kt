/*
 * Converts network DTOs for local delivery into domain models. Location fields are copied across.
 * A calendar DTO becomes a DeliveryLocationCalendar with resolved date bounds, disabled dates,
 * clock times and per-weekday slot strings. The calendar conversion settles minDate and maxDate
 * first, then derives the disabled dates from them, and uses those to move the start date; the
 * private slot helper serves only the calendar.
 */
package app.norsanor.zapiet.mapper

import app.norsanor.zapiet.delivery.DeliveryLocation
import app.norsanor.zapiet.delivery.DeliveryLocationCalendar
import app.norsanor.zapiet.network.dto.DeliveryCalendarDto
import app.norsanor.zapiet.network.dto.LocalDeliveryLocationsDto
import app.norsanor.zapiet.network.dto.Slot
import app.norsanor.zapiet.pickup.Weekday
import app.norsanor.zapiet.util.toDisabledDates

import java.time.LocalDate
import java.time.LocalTime
import java.util.stream.Collectors

/**
 * Field-for-field copy; only the names change, such as addressLine1 to address1 and postalCode to
 * postCode.
 */
fun LocalDeliveryLocationsDto.toDeliveryLocation(): DeliveryLocation {
    return DeliveryLocation(
        id = this.id,
        address1 = this.addressLine1,
        address2 = this.addressLine2,
        city = this.city,
        companyName = this.companyName,
        country = this.country,
        postCode = this.postalCode
    )
}

fun DeliveryCalendarDto.toLocationCalendar(): DeliveryLocationCalendar {
    // A null or empty minDate means today; any other text must be an ISO date such as 2024-05-01,
    // or parse throws.
    val minDate =
        if (this.minDate.isNullOrEmpty()) LocalDate.now() else LocalDate.parse(this.minDate)
    // The fallback is counted from the resolved minDate and clamps to month end, so 2024-01-31
    // gives 2024-04-30.
    val maxDate =
        if (this.maxDate.isNullOrEmpty()) minDate.plusMonths(3) else LocalDate.parse(this.maxDate)
    // Runs only after both bounds are resolved, because they are passed in here.
    val disabledDates = this.disabled.toDisabledDates(minDate, maxDate)
    // If the earliest date is disabled, move to the first enabled date in range.
    val firstAvailableDate = if (disabledDates.contains(minDate)) {
        // datesUntil excludes its end, so plusDays(1) keeps maxDate in the search. If every date
        // up to maxDate is disabled, the range stays at minDate and no date can be picked.
        minDate.datesUntil(maxDate.plusDays(1))
            .collect(Collectors.toList())
            .firstOrNull { it !in disabledDates } ?: minDate
    } else {
        minDate
    }
    // Each time list gives the hour from its first element and the minute from its last, so
    // ["9","30"] gives 09:30; an empty list throws.
    return DeliveryLocationCalendar(
        datePickerEnabled = this.datePickerEnabled,
        timePickerEnabled = this.timePickerEnabled,
        minDate = firstAvailableDate,
        maxDate = maxDate,
        maxTime = LocalTime.of(this.maxTime.first().toInt(), this.maxTime.last().toInt()),
        minTime = LocalTime.of(this.minTime.first().toInt(), this.minTime.last().toInt()),
        disabled = disabledDates,
        timeSlots = this.slots.convertToWeekdayTimeRanges()
    )
}

/**
 * Only exact lowercase day names are matched, so "Monday" is silently dropped. The Sets collapse
 * repeated ranges, and a null list gives an empty map.
 */
private fun List<Slot>?.convertToWeekdayTimeRanges(): Map<Weekday, Set<String>> {
    val weekdaySlots = mutableMapOf<Weekday, MutableSet<String>>()

    this?.forEach { slot ->
        val timeRange = "${slot.availableFrom} - ${slot.availableUntil}"
        when (slot.dayOfWeek) {
            "monday" -> weekdaySlots.getOrPut(Weekday.MONDAY) { mutableSetOf() }.add(timeRange)
            "tuesday" -> weekdaySlots.getOrPut(Weekday.TUESDAY) { mutableSetOf() }.add(timeRange)
            "wednesday" -> weekdaySlots.getOrPut(Weekday.WEDNESDAY) { mutableSetOf() }.add(timeRange)
            "thursday" -> weekdaySlots.getOrPut(Weekday.THURSDAY) { mutableSetOf() }.add(timeRange)
            "friday" -> weekdaySlots.getOrPut(Weekday.FRIDAY) { mutableSetOf() }.add(timeRange)
            "saturday" -> weekdaySlots.getOrPut(Weekday.SATURDAY) { mutableSetOf() }.add(timeRange)
            "sunday" -> weekdaySlots.getOrPut(Weekday.SUNDAY) { mutableSetOf() }.add(timeRange)
        }
    }

    // Weekdays with no slots are absent keys rather than empty sets.
    return weekdaySlots
}

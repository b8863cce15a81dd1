/*
 * Converts pickup data from the network layer into the pickup domain models. toPickup maps each
 * location through toPickupLocation. toPickupDateTime builds the window of pickable dates, using
 * toDisabledDates for blocked days and convertToWeekdayTimeRanges for each weekday's opening
 * hours. The functions keep no state; only toPickupDateTime reads the current date.
 */
package app.norsanor.zapiet.mapper

import app.norsanor.zapiet.network.dto.LocationsDto
import app.norsanor.zapiet.network.dto.PickupCalendarDto
import app.norsanor.zapiet.network.dto.PickupLocationsDto
import app.norsanor.zapiet.network.dto.ZapietDaysOfWeekDto
import app.norsanor.zapiet.pickup.PickupDateTime
import app.norsanor.zapiet.pickup.PickupLocation
import app.norsanor.zapiet.pickup.PickupModel
import app.norsanor.zapiet.pickup.TimeRange
import app.norsanor.zapiet.pickup.Weekday
import app.norsanor.zapiet.util.toDisabledDates

import java.time.LocalDate
import java.time.LocalTime
import java.util.stream.Collectors

/**
 * A null locations list gives a model with an empty list rather than failing.
 */
internal fun PickupLocationsDto.toPickup() =
    PickupModel(locations?.map { it.toPickupLocation() } ?: emptyList())

/**
 * Missing picker flags become false. The last argument is always passed as null.
 */
internal fun LocationsDto.toPickupLocation() = PickupLocation(
    id,
    companyName,
    addressLine1,
    addressLine2,
    city,
    postalCode,
    region,
    country,
    datePickerEnabled = datePickerEnabled ?: false,
    timePickerEnabled = timePickerEnabled ?: false,
    null,
)

/**
 * With no minDate the window starts today, and with no maxDate it ends three months after that
 * start. LocalDate.parse takes only ISO yyyy-MM-dd text and throws DateTimeParseException on
 * anything else.
 */
internal fun PickupCalendarDto.toPickupDateTime(): PickupDateTime {
    var min = if (minDate.isNullOrEmpty()) LocalDate.now() else LocalDate.parse(minDate)
    val max = if (maxDate.isNullOrEmpty()) min.plusMonths(3) else LocalDate.parse(maxDate)
    // The disabled set is built from the start date as given, before the shift below. So a moved
    // start can leave disabled dates earlier than it in the set.
    val disabled = disabled.toDisabledDates(min, max)

    // Move the start to the first date that is not disabled
    if (disabled.contains(min)) {
        // datesUntil excludes its end, so max.plusDays(1) keeps max as a candidate. If every date
        // up to max is disabled, min stays and no date can be picked.
        min = min.datesUntil(max.plusDays(1))
            .collect(Collectors.toList())
            .firstOrNull { !disabled.contains(it) } ?: min
    }

    // The range starts at the moved start date. If maxDate comes before minDate, the range is
    // empty.
    val dates = min..max

    return PickupDateTime(
        min,
        dates,
        disabled,
        convertToWeekdayTimeRanges(daysOfWeek),
    )
}

/**
 * Every weekday always gets an entry. A missing day, bound, hour or minute counts as 0, so a day
 * with no data maps to 00:00–00:00. LocalTime.of throws DateTimeException when an hour falls
 * outside 0–23 or a minute outside 0–59.
 */
private fun convertToWeekdayTimeRanges(daysOfWeek: ZapietDaysOfWeekDto): Map<Weekday, TimeRange> {
    val sunday = daysOfWeek.sunday
    val monday = daysOfWeek.monday
    val tuesday = daysOfWeek.tuesday
    val wednesday = daysOfWeek.wednesday
    val thursday = daysOfWeek.thursday
    val friday = daysOfWeek.friday
    val saturday = daysOfWeek.saturday

    // mapOf keeps insertion order, so iteration runs Sunday through Saturday.
    return mapOf(
        Weekday.SUNDAY to TimeRange(
            LocalTime.of(
                sunday?.min?.hour?.toInt() ?: 0,
                sunday?.min?.minute?.toInt() ?: 0,
            ),
            LocalTime.of(
                sunday?.max?.hour?.toInt() ?: 0,
                sunday?.max?.minute?.toInt() ?: 0,
            ),
        ),
        Weekday.MONDAY to TimeRange(
            LocalTime.of(
                monday?.min?.hour?.toInt() ?: 0,
                monday?.min?.minute?.toInt() ?: 0,
            ),
            LocalTime.of(
                monday?.max?.hour?.toInt() ?: 0,
                monday?.max?.minute?.toInt() ?: 0,
            ),
        ),
        Weekday.TUESDAY to TimeRange(
            LocalTime.of(
                tuesday?.min?.hour?.toInt() ?: 0,
                tuesday?.min?.minute?.toInt() ?: 0,
            ),
            LocalTime.of(
                tuesday?.max?.hour?.toInt() ?: 0,
                tuesday?.max?.minute?.toInt() ?: 0,
            ),
        ),
        Weekday.WEDNESDAY to TimeRange(
            LocalTime.of(
                wednesday?.min?.hour?.toInt() ?: 0,
                wednesday?.min?.minute?.toInt() ?: 0,
            ),
            LocalTime.of(
                wednesday?.max?.hour?.toInt() ?: 0,
                wednesday?.max?.minute?.toInt() ?: 0,
            ),
        ),
        Weekday.THURSDAY to TimeRange(
            LocalTime.of(
                thursday?.min?.hour?.toInt() ?: 0,
                thursday?.min?.minute?.toInt() ?: 0,
            ),
            LocalTime.of(
                thursday?.max?.hour?.toInt() ?: 0,
                thursday?.max?.minute?.toInt() ?: 0,
            ),
        ),
        Weekday.FRIDAY to TimeRange(
            LocalTime.of(
                friday?.min?.hour?.toInt() ?: 0,
                friday?.min?.minute?.toInt() ?: 0,
            ),
            LocalTime.of(
                friday?.max?.hour?.toInt() ?: 0,
                friday?.max?.minute?.toInt() ?: 0,
            ),
        ),
        Weekday.SATURDAY to TimeRange(
            LocalTime.of(
                saturday?.min?.hour?.toInt() ?: 0,
                saturday?.min?.minute?.toInt() ?: 0,
            ),
            LocalTime.of(
                saturday?.max?.hour?.toInt() ?: 0,
                saturday?.max?.minute?.toInt() ?: 0,
            ),
        ),
    )
}

/*
 * Builds the dates to block between two inclusive bounds from a list of AnyValue rules. Numbers
 * disable a weekday, while strings and int lists disable single dates. A true boolean turns the
 * result into every day in the range that was not collected.
 */
package app.norsanor.zapiet.util

import app.norsanor.zapiet.network.dto.AnyValue
import java.time.LocalDate
import java.time.format.DateTimeParseException

fun List<AnyValue>.toDisabledDates(
    startDate: LocalDate,
    endDate: LocalDate
): List<LocalDate> {
    val disabledDates = mutableListOf<LocalDate>()
    val listedDates = mutableListOf<LocalDate>()
    var flipListedDates = false

    forEach {
        when (it) {
            is AnyValue.DoubleValue -> {
                var current = startDate
                while (current <= endDate) {
                    // dayOfWeek runs from Monday 1 to Sunday 7, and % 7 turns Sunday into 0. So a
                    // value of 1 matches Sundays, 2 matches Mondays and 7 matches Saturdays.
                    val dayIndex = (current.dayOfWeek.value.toDouble() % 7)
                    if (dayIndex == it.value - 1) {
                        disabledDates.add(current)
                    }
                    current = current.plusDays(1)
                }
            }

            is AnyValue.IntValue -> {
                var current = startDate
                while (current <= endDate) {
                    val dayIndex = (current.dayOfWeek.value % 7)
                    if (dayIndex == it.value - 1) {
                        disabledDates.add(current)
                    }
                    current = current.plusDays(1)
                }

            }

            is AnyValue.StringValue -> {
                try {
                    // Expects ISO yyyy-MM-dd text; a string that fails to parse is printed and
                    // skipped.
                    disabledDates.add(LocalDate.parse(it.value))
                } catch (e: DateTimeParseException) {
                    println("Unable to convert date: ${e.message}")
                }
            }

            is AnyValue.IntListValue -> {
                // [year, month, day] with a zero-based month
                val year = it.value[0]
                // Needs at least three elements, and month 0 maps to January. An invalid month or
                // day makes LocalDate.of throw.
                val month = it.value[1] + 1
                val day = it.value[2]
                val date = LocalDate.of(year, month, day)
                disabledDates.add(date)
            }

            is AnyValue.BooleanValue -> {
                // Only the last boolean in the list takes effect.
                flipListedDates = it.value
            }
        }
    }

    // The inverted result holds only days inside the range.
    if (flipListedDates) {
        listedDates.addAll(disabledDates)
        disabledDates.clear()

        var current = startDate
        while (current <= endDate) {
            if (!listedDates.contains(current)) {
                disabledDates.add(current)
            }
            current = current.plusDays(1)
        }
    }

    // Without inversion, a date can appear twice, for example a listed date that also falls on a
    // disabled weekday.
    return disabledDates
}

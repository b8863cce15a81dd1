package app.norsanor.zapiet.pickup

/**
 * Named as java.time.DayOfWeek's constants, so Weekday.valueOf(date.dayOfWeek.name) finds the day.
 */
enum class Weekday {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY
}

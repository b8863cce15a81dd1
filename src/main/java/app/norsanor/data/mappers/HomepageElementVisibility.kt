/*
 * Decides whether a homepage element is shown. Every cell mapper that has a visible flag and an
 * optional schedule uses it.
 */
package app.norsanor.data.mappers

import app.norsanor.data.model.homepage.ScheduledUpdateDto
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Without a schedule, visible must be exactly 1. With a schedule, the flag is ignored, and the
 * result depends on the current time in the schedule's timezone and on whether message is "show".
 */
fun getVisibility(visible: Int, scheduledUpdate: ScheduledUpdateDto?): Boolean {
    if (scheduledUpdate == null) return visible == 1

    // ZoneId.of throws on an invalid zone, and each parse throws on text that does not match the
    // pattern, so a bad schedule fails the mapping instead of hiding the element.
    val timeZone = ZoneId.of(scheduledUpdate.timezone)
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    val currentDateTime = LocalDateTime.now(timeZone)
    val startDateTime = LocalDateTime.parse(scheduledUpdate.datetime, formatter)
    val endDateTime = scheduledUpdate.endDatetime?.let { LocalDateTime.parse(it, formatter) }

    // With message "show", an element after the start is shown unless the end has passed; before
    // the start it is hidden unless the end has already passed. Any other message inverts each
    // result, and because isAfter is strict, the exact start instant counts as before.
    return if (currentDateTime.isAfter(startDateTime)) {
        if (endDateTime == null) {
            scheduledUpdate.message == "show"
        } else {
            if (currentDateTime.isAfter(endDateTime)) {
                scheduledUpdate.message != "show"
            } else {
                scheduledUpdate.message == "show"
            }
        }
    } else {
        if (endDateTime == null) {
            scheduledUpdate.message != "show"
        } else {
            if (currentDateTime.isAfter(endDateTime)) {
                scheduledUpdate.message == "show"
            } else {
                scheduledUpdate.message != "show"
            }
        }
    }
}

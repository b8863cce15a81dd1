/*
 * Scheduled update decoded from JSON; the timezone and date-times are kept as unparsed strings.
 */
package app.norsanor.data.model.homepage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only endDatetime accepts null; every other field needs a non-null string.
 */
@Serializable
data class ScheduledUpdateDto (
    val element: String,
    @SerialName("element_name")
    val elementName: String,
    val timezone: String,
    val datetime: String,
    val message: String,
    @SerialName("end_datetime")
    val endDatetime: String?
)

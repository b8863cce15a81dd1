/*
 * Describes a pickup calendar decoded with kotlinx.serialization; minDate and maxDate may be null.
 */
package app.norsanor.zapiet.network.dto

import app.norsanor.zapiet.util.AnyValueSerializer
import kotlinx.serialization.Serializable

/**
 * Each disabled entry is decoded by AnyValueSerializer rather than a fixed element serializer.
 */
@Serializable
data class PickupCalendarDto(
    val minDateTime: String,
    val minDate: String?,
    val maxDate: String?,
    val minTime: List<String>,
    val disabled: List<@Serializable(with = AnyValueSerializer::class) AnyValue>,
    val interval: Int,
    val daysOfWeek: ZapietDaysOfWeekDto,
    val timezone: String)

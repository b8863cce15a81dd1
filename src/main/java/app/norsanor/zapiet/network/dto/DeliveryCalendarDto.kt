/*
 * Holds delivery calendar settings decoded with kotlinx.serialization: picker switches, date and
 * time bounds as strings, delivery slots and a timezone.
 */
package app.norsanor.zapiet.network.dto

import app.norsanor.zapiet.util.AnyValueSerializer
import kotlinx.serialization.Serializable

/**
 * Entries of disabled go through AnyValueSerializer; no field has a default value.
 */
@Serializable
data class DeliveryCalendarDto(
    val datePickerEnabled: Boolean,
    val timePickerEnabled: Boolean,
    val disabled: List<@Serializable(with = AnyValueSerializer::class) AnyValue>,
    val maxDate: String?,
    val maxTime: List<String>,
    val minDate: String?,
    val minDateSlots: List<Slot>,
    val slots: List<Slot>?,
    val minDateTime: String,
    val minTime: List<String>,
    val timezone: String
)

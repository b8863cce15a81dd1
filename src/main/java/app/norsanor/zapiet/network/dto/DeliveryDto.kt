/*
 * Holds a delivery schedule decoded with kotlinx.serialization: blackout date strings, two flags,
 * and one DayDto per weekday.
 */
package app.norsanor.zapiet.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any key is missing; unannotated names must
 * match JSON keys exactly.
 */
@Serializable
data class DeliveryDto(
    val blackouts: List<String>,
    @SerialName("deliv_enabled") val deliveryEnabled: Boolean,
    @SerialName("flip_blackout_dates") val flipBlackoutDates: Boolean,
    val friday: DayDto,
    val monday: DayDto,
    val saturday: DayDto,
    val sunday: DayDto,
    val thursday: DayDto,
    val tuesday: DayDto,
    val wednesday: DayDto
)

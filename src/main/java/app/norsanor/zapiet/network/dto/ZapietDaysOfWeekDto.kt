/*
 * Serializable weekly schedule holding one optional time range for each day from Monday through
 * Sunday.
 */
package app.norsanor.zapiet.network.dto

import kotlinx.serialization.Serializable

/**
 * A null day holds no time range.
 */
@Serializable
data class ZapietDaysOfWeekDto(
    val monday: ZapietTimeRangeDto?,
    val tuesday: ZapietTimeRangeDto?,
    val wednesday: ZapietTimeRangeDto?,
    val thursday: ZapietTimeRangeDto?,
    val friday: ZapietTimeRangeDto?,
    val saturday: ZapietTimeRangeDto?,
    val sunday: ZapietTimeRangeDto?,
)

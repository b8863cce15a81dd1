/*
 * Serializable range that pairs an optional min time with an optional max time, each a
 * ZapietTimeDto or null.
 */
package app.norsanor.zapiet.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class ZapietTimeRangeDto(
    val min: ZapietTimeDto?,
    val max: ZapietTimeDto?,
)

/*
 * Serializable date range with nullable min and max, a timezone string, and disabled entries
 * decoded through AnyValueSerializer.
 */
package app.norsanor.zapiet.network.dto

import app.norsanor.zapiet.util.AnyValueSerializer
import kotlinx.serialization.Serializable

@Serializable
data class ShippingDatesDto(
    val minDate: String?,
    val maxDate: String?,
    val disabled: List<@Serializable(with = AnyValueSerializer::class) AnyValue>,
    val timezone: String,
)

/*
 * Wraps a loosely typed value as one of five cases (string, int, boolean, double or int list),
 * with its encoding delegated to AnyValueSerializer.
 */
package app.norsanor.zapiet.network.dto

import app.norsanor.zapiet.util.AnyValueSerializer
import kotlinx.serialization.Serializable

@Serializable(with = AnyValueSerializer::class)
sealed class AnyValue {
    @Serializable
    data class StringValue(val value: String) : AnyValue()

    @Serializable
    data class IntValue(val value: Int) : AnyValue()

    @Serializable
    data class BooleanValue(val value: Boolean) : AnyValue()

    @Serializable
    data class DoubleValue(val value: Double) : AnyValue()

    /**
     * Only lists of ints have a case here.
     */
    @Serializable
    data class IntListValue(val value: List<Int>) : AnyValue()
}

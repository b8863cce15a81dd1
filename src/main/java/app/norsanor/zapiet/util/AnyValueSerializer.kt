/*
 * Converts the AnyValue sum type to and from JSON without a type tag. On write, each variant
 * becomes its bare JSON form. On read, the variant is chosen from the element's shape and text, so
 * only a JSON decoder works.
 */
package app.norsanor.zapiet.util

import app.norsanor.zapiet.network.dto.AnyValue
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive

object AnyValueSerializer : KSerializer<AnyValue> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("AnyValue", PrimitiveKind.STRING)

    /**
     * Nothing marks the variant, so reading a value back depends on the content tests in
     * deserialize.
     */
    override fun serialize(encoder: Encoder, value: AnyValue) {
        when (value) {
            is AnyValue.DoubleValue -> encoder.encodeDouble(value.value)
            is AnyValue.IntValue -> encoder.encodeInt(value.value)
            is AnyValue.StringValue -> encoder.encodeString(value.value)
            is AnyValue.IntListValue -> encoder.encodeSerializableValue(ListSerializer(Int.serializer()), value.value)
            is AnyValue.BooleanValue -> encoder.encodeBoolean(value.value)
        }
    }

    override fun deserialize(decoder: Decoder): AnyValue {
        // Any decoder that is not a JsonDecoder fails this cast with a ClassCastException.
        val jsonDecoder = decoder as JsonDecoder // Cast Decoder to JsonDecoder
        val element: JsonElement = jsonDecoder.decodeJsonElement() // Use JsonDecoder's method
        // Array elements must be integer primitives, because each one goes through
        // jsonPrimitive.int. JsonNull is a JsonPrimitive, so it becomes StringValue("null").
        return when (element) {
            is JsonPrimitive -> when {
                // Numeric text is tested as a double first, so both "3" and "3.5" decode as
                // DoubleValue.
                element.content.toDoubleOrNull() != null -> AnyValue.DoubleValue(element.content.toDouble())
                element.content.toIntOrNull() != null -> AnyValue.IntValue(element.content.toInt())
                // toBoolean is true only for "true", ignoring case; any other text becomes a
                // StringValue.
                element.content.toBoolean() -> AnyValue.BooleanValue(element.content.toBoolean())
                else -> AnyValue.StringValue(element.content)
            }

            is JsonArray -> AnyValue.IntListValue(element.map { it.jsonPrimitive.int })
            else -> throw SerializationException("Unsupported type for AnyValue")
        }
    }
}

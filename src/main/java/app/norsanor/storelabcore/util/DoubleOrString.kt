/*
 * Lets JSON fields that hold either a number or a string decode into one sealed type. Each
 * serializer reads the raw JSON primitive and keeps a number only when it is unquoted and parses;
 * otherwise it keeps the text. Writing emits the same kind back. Both serializers work only with
 * kotlinx JSON, since they cast the decoder and encoder to the JSON-specific types, and any other
 * format fails that cast.
 */
package app.norsanor.storelabcore.util

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * A JSON value that is a number in some responses and a string in others. toString gives the
 * raw value.
 */
sealed class DoubleOrString {
    /**
     * The value goes through Double, so a JSON 3 prints as "3.0".
     */
    data class DoubleValue(val value: Double) : DoubleOrString() {
        override fun toString() = value.toString()
    }

    data class StringValue(val value: String) : DoubleOrString() {
        override fun toString() = value
    }
}

object DoubleOrStringSerializer : KSerializer<DoubleOrString> {
    /**
     * Described as a string primitive, although numbers are also written.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("DoubleOrString", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): DoubleOrString {
        // jsonPrimitive throws if the element is an object or an array.
        val primitive = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive
        // Quoted numbers stay strings: "12" gives StringValue("12") while 12 gives
        // DoubleValue(12.0). A JSON null gives StringValue with the content "null".
        val number = if (primitive.isString) null else primitive.doubleOrNull
        return if (number != null) DoubleOrString.DoubleValue(number) else DoubleOrString.StringValue(primitive.content)
    }

    /**
     * A StringValue is written quoted and a DoubleValue unquoted, so a decoded value is written
     * back as the same JSON kind.
     */
    override fun serialize(encoder: Encoder, value: DoubleOrString) = (encoder as JsonEncoder).encodeJsonElement(
        when (value) {
            is DoubleOrString.DoubleValue -> JsonPrimitive(value.value)
            is DoubleOrString.StringValue -> JsonPrimitive(value.value)
        }
    )
}

/**
 * Like DoubleOrString, for ids sent as an integer or a string.
 */
sealed class IntOrString {
    data class IntValue(val value: Int) : IntOrString() {
        override fun toString() = value.toString()
    }

    data class StringValue(val value: String) : IntOrString() {
        override fun toString() = value
    }
}

object IntOrStringSerializer : KSerializer<IntOrString> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("IntOrString", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): IntOrString {
        val primitive = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive
        // intOrNull gives null for decimals and for values outside the Int range. So 3.5 or
        // 3000000000 become a StringValue holding the raw text, such as "3.5".
        val number = if (primitive.isString) null else primitive.intOrNull
        return if (number != null) IntOrString.IntValue(number) else IntOrString.StringValue(primitive.content)
    }

    /**
     * IntValue is written as an unquoted number and StringValue as a quoted string, matching what
     * deserialize accepted.
     */
    override fun serialize(encoder: Encoder, value: IntOrString) = (encoder as JsonEncoder).encodeJsonElement(
        when (value) {
            is IntOrString.IntValue -> JsonPrimitive(value.value)
            is IntOrString.StringValue -> JsonPrimitive(value.value)
        }
    )
}

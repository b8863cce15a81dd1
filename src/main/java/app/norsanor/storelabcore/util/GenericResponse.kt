/*
 * Reads the whole JSON element before choosing a serializer by its shape: an array goes through
 * the list serializer, and anything else goes through the item serializer and is wrapped in a
 * one-element list. Encoding always writes an array, so a single value read in goes back out as
 * [value].
 */
package app.norsanor.storelabcore.util

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder

/**
 * A field that arrives either as a JSON array or as one value; data always holds a list.
 */
@Serializable(with = GenericResponseSerializer::class)
data class GenericResponse<T>(val data: List<T>)

class GenericResponseSerializer<T>(private val itemSerializer: KSerializer<T>) : KSerializer<GenericResponse<T>> {
    private val listSerializer = ListSerializer(itemSerializer)

    override val descriptor: SerialDescriptor = listSerializer.descriptor

    override fun deserialize(decoder: Decoder): GenericResponse<T> {
        // Works only under the Json format; any other decoder fails this cast with
        // ClassCastException.
        val input = decoder as JsonDecoder
        val element = input.decodeJsonElement()
        return if (element is JsonArray) {
            GenericResponse(input.json.decodeFromJsonElement(listSerializer, element))
        } else {
            GenericResponse(listOf(input.json.decodeFromJsonElement(itemSerializer, element)))
        }
    }

    override fun serialize(encoder: Encoder, value: GenericResponse<T>) =
        listSerializer.serialize(encoder, value.data)
}

package app.norsanor.storelabcore.util

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The text of the primitive under key in this JSON object; "" when the key is missing or null.
 */
fun JsonElement.getJsonValue(key: String): String =
    jsonObject[key]?.takeUnless { it is kotlinx.serialization.json.JsonNull }?.jsonPrimitive?.content ?: ""

/*
 * Reads and writes the FilterType enum as its raw GraphQL string.
 */
package app.norsanor.storelabcore.type.adapter

import app.norsanor.storelabcore.type.FilterType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object FilterType_ResponseAdapter : Adapter<FilterType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FilterType {
    // A JSON null fails here with a NullPointerException. Any other string is passed to
    // safeValueOf to resolve.
    val rawValue = reader.nextString()!!
    return FilterType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FilterType,
  ) {
    // Writes rawValue, not the Kotlin enum name.
    writer.value(value.rawValue)
  }
}

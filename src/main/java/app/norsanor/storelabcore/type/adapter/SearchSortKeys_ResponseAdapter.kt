/*
 * Maps SearchSortKeys to and from the raw GraphQL string.
 */
package app.norsanor.storelabcore.type.adapter

import app.norsanor.storelabcore.type.SearchSortKeys
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object SearchSortKeys_ResponseAdapter : Adapter<SearchSortKeys> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchSortKeys {
    // nextString()!! rejects a JSON null; any non-null string is resolved by safeValueOf.
    val rawValue = reader.nextString()!!
    return SearchSortKeys.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SearchSortKeys,
  ) {
    // The raw value is written as a plain JSON string.
    writer.value(value.rawValue)
  }
}

/*
 * Converts ProductCollectionSortKeys to and from its raw string in GraphQL JSON.
 */
package app.norsanor.storelabcore.type.adapter

import app.norsanor.storelabcore.type.ProductCollectionSortKeys
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ProductCollectionSortKeys_ResponseAdapter : Adapter<ProductCollectionSortKeys> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductCollectionSortKeys {
    // A JSON null fails at !!; every non-null string goes to safeValueOf.
    val rawValue = reader.nextString()!!
    return ProductCollectionSortKeys.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProductCollectionSortKeys,
  ) {
    // Writes rawValue rather than the Kotlin enum name.
    writer.value(value.rawValue)
  }
}

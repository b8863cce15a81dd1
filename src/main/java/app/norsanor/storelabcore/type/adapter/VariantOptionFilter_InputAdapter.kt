/*
 * Writes a VariantOptionFilter as the JSON strings name and value, both required. Reading one
 * throws because it is an input type.
 */
package app.norsanor.storelabcore.type.adapter

import app.norsanor.storelabcore.type.VariantOptionFilter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object VariantOptionFilter_InputAdapter : Adapter<VariantOptionFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      VariantOptionFilter = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VariantOptionFilter,
  ) {
    // Only the fields are written here; the enclosing object comes from obj() in
    // ProductFilter_InputAdapter.
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("value")
    StringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}

/*
 * Serializes a MetafieldFilter input as the namespace, key and value strings. The enclosing braces
 * come from the obj() wrapper used by callers such as ProductFilter_InputAdapter. Reading one
 * throws, because it only appears as input.
 */
package app.norsanor.storelabcore.type.adapter

import app.norsanor.storelabcore.type.MetafieldFilter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object MetafieldFilter_InputAdapter : Adapter<MetafieldFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MetafieldFilter = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MetafieldFilter,
  ) {
    // All three fields are always written in this order; none of them is optional.
    writer.name("namespace")
    StringAdapter.toJson(writer, customScalarAdapters, value.namespace)
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    StringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}

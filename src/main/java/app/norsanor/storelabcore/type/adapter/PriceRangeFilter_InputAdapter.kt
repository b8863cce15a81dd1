/*
 * Writes a PriceRangeFilter input as the JSON fields min and max; reading one throws.
 */
package app.norsanor.storelabcore.type.adapter

import app.norsanor.storelabcore.type.PriceRangeFilter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

public object PriceRangeFilter_InputAdapter : Adapter<PriceRangeFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PriceRangeFilter = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PriceRangeFilter,
  ) {
    // An absent bound is left out entirely, while a present null is written as null. For example,
    // min present as 10.0 with max absent writes only min: 10.0.
    if (value.min is Optional.Present) {
      writer.name("min")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.min)
    }
    // With both bounds absent, no fields are written and the object is empty.
    if (value.max is Optional.Present) {
      writer.name("max")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.max)
    }
  }
}

/*
 * Writes the variables of a FiltersForCollectionQuery as JSON name/value pairs; reading them back
 * is not supported. collectionHandle and sortKey are always written. cursor, filters and reverse
 * are written only when their Optional is Present, except that an absent reverse may still be
 * written as false depending on the adapter context.
 */
package app.norsanor.storelabcore.adapter

import app.norsanor.storelabcore.FiltersForCollectionQuery
import app.norsanor.storelabcore.type.adapter.ProductCollectionSortKeys_ResponseAdapter
import app.norsanor.storelabcore.type.adapter.ProductFilter_InputAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName")
object FiltersForCollectionQuery_VariablesAdapter : Adapter<FiltersForCollectionQuery> {
  /**
   * This adapter only serialises variables, so any attempt to read with it throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FiltersForCollectionQuery = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FiltersForCollectionQuery
  ) {
    writer.name("collectionHandle")
    StringAdapter.toJson(writer, customScalarAdapters, value.collectionHandle)
    // An Absent cursor is left out entirely, while Present(null) writes an explicit JSON null, so
    // the two produce different JSON.
    if (value.cursor is Optional.Present) {
      writer.name("cursor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.cursor)
    }
    if (value.filters is Optional.Present) {
      writer.name("filters")
      // filters is wrapped as a nullable list of objects, so Present(null) writes null and Present
      // of an empty list writes [].
      ProductFilter_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters,
          value.filters)
    }
    writer.name("sortKey")
    ProductCollectionSortKeys_ResponseAdapter.toJson(writer, customScalarAdapters,
        value.sortKey)
    if (value.reverse is Optional.Present) {
      writer.name("reverse")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.reverse)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      writer.name("reverse")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
  }
}

/*
 * Writes the variables of FiltersForSearchQuery as JSON fields and refuses to read them back.
 * query and sortKey are always written. cursor, filters and reverse are written only when their
 * Optional is Present, so Absent leaves the key out while Present(null) writes an explicit null.
 */
package app.norsanor.storelabcore.adapter

import app.norsanor.storelabcore.FiltersForSearchQuery
import app.norsanor.storelabcore.type.adapter.ProductFilter_InputAdapter
import app.norsanor.storelabcore.type.adapter.SearchSortKeys_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object FiltersForSearchQuery_VariablesAdapter : Adapter<FiltersForSearchQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FiltersForSearchQuery {
    // This adapter only writes variables; every read attempt throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FiltersForSearchQuery,
  ) {
    writer.name("query")
    StringAdapter.toJson(writer, customScalarAdapters, value.query)
    if (value.cursor is Optional.Present) {
      writer.name("cursor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.cursor)
    }
    if (value.filters is Optional.Present) {
      writer.name("filters")
      // filters is written as a nullable list of input objects, each one written through
      // ProductFilter_InputAdapter.
      ProductFilter_InputAdapter.obj().list().nullable().present().toJson(writer,
          customScalarAdapters, value.filters)
    }
    writer.name("sortKey")
    SearchSortKeys_ResponseAdapter.toJson(writer, customScalarAdapters, value.sortKey)
    if (value.reverse is Optional.Present) {
      writer.name("reverse")
      // An explicit reverse value, including null, takes precedence over the default branch below.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.reverse)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      // Absent boolean variable is written with its default value
      writer.name("reverse")
      // For example, with reverse Absent and the flag set, the output gets "reverse": false; with
      // the flag unset, the key is left out entirely.
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
  }
}

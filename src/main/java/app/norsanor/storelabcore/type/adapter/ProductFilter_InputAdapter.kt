/*
 * Writes a ProductFilter input field by field, emitting only fields whose Optional is Present, so
 * unset fields never reach the server. Nested inputs go through their own adapters, wrapped with
 * obj, nullable and present. Reading a ProductFilter throws.
 */
package app.norsanor.storelabcore.type.adapter

import app.norsanor.storelabcore.type.ProductFilter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

public object ProductFilter_InputAdapter : Adapter<ProductFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProductFilter = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProductFilter,
  ) {
    // Absent and present-null differ: absent skips both name and value, while a present null
    // writes "available": null.
    if (value.available is Optional.Present) {
      writer.name("available")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.available)
    }
    if (value.variantOption is Optional.Present) {
      writer.name("variantOption")
      // obj() adds the braces around the nested fields, nullable() lets a null object be written
      // as null, and present() unwraps the Optional.
      VariantOptionFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.variantOption)
    }
    if (value.productType is Optional.Present) {
      writer.name("productType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.productType)
    }
    if (value.productVendor is Optional.Present) {
      writer.name("productVendor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.productVendor)
    }
    // price goes to PriceRangeFilter_InputAdapter, which in turn leaves out an absent min or max.
    if (value.price is Optional.Present) {
      writer.name("price")
      PriceRangeFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.price)
    }
    if (value.productMetafield is Optional.Present) {
      // The product and variant metafield filters share one adapter and differ only in the field
      // name.
      writer.name("productMetafield")
      MetafieldFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.productMetafield)
    }
    if (value.variantMetafield is Optional.Present) {
      writer.name("variantMetafield")
      MetafieldFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.variantMetafield)
    }
    // Fields are written in this fixed order, and a filter with nothing present produces an empty
    // object.
    if (value.tag is Optional.Present) {
      writer.name("tag")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.tag)
    }
  }
}

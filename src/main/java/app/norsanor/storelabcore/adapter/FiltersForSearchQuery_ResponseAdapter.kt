/*
 * Converts the JSON response of FiltersForSearchQuery into its nested Kotlin data classes and
 * back, with one adapter object per selection level. Reading starts at Data, which hands the
 * search object to Search. Search reads the node list, the product filter list and the page info,
 * and ProductFilter reads its values through Value. Each fromJson collects fields into local
 * nullable variables inside a selectName loop and builds the result only afterwards, so keys may
 * arrive in any order. Node reads __typename first and then rewinds the same object to read the
 * Product fragment, which is why its list adapter is built with buffering.
 */
package app.norsanor.storelabcore.adapter

import app.norsanor.storelabcore.FiltersForSearchQuery
import app.norsanor.storelabcore.type.FilterType
import app.norsanor.storelabcore.type.adapter.FilterType_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

object FiltersForSearchQuery_ResponseAdapter {
  object Data : Adapter<FiltersForSearchQuery.Data> {
    /**
     * The position of each key here is the index that selectName returns and the when branches
     * below match, so reordering this list without the branches would store values in the wrong
     * variables.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "search",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FiltersForSearchQuery.Data {
      var _search: FiltersForSearchQuery.Search? = null

      // The loop runs until selectName returns an index with no branch, which ends reading of this
      // object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _search = Search.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without a search key leaves _search null, and the !! throws
      // NullPointerException instead of building a partial Data.
      return FiltersForSearchQuery.Data(
        search = _search!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FiltersForSearchQuery.Data,
    ) {
      writer.name("search")
      Search.obj().toJson(writer, customScalarAdapters, value.search)
    }
  }

  object Search : Adapter<FiltersForSearchQuery.Search> {
    val RESPONSE_NAMES: List<String> = listOf(
      "nodes",
      "productFilters",
      "pageInfo",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FiltersForSearchQuery.Search {
      // Each field starts as null, so a key missing from the response is caught by the !! checks
      // in the constructor call below.
      var _nodes: List<FiltersForSearchQuery.Node>? = null
      var _productFilters: List<FiltersForSearchQuery.ProductFilter>? = null
      var _pageInfo: FiltersForSearchQuery.PageInfo? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each node object so that the reader.rewind() in Node.fromJson can
          // read it a second time.
          0 -> _nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          1 -> _productFilters = ProductFilter.obj().list().fromJson(reader, customScalarAdapters)
          2 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FiltersForSearchQuery.Search(
        nodes = _nodes!!,
        productFilters = _productFilters!!,
        pageInfo = _pageInfo!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FiltersForSearchQuery.Search,
    ) {
      // Every name call must be followed by exactly one value write; the nested adapters write the
      // array and object bodies for nodes, productFilters and pageInfo.
      writer.name("nodes")
      Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
      writer.name("productFilters")
      ProductFilter.obj().list().toJson(writer, customScalarAdapters, value.productFilters)
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  object Node : Adapter<FiltersForSearchQuery.Node> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FiltersForSearchQuery.Node {
      var __typename: String? = null
      var _onProduct: FiltersForSearchQuery.OnProduct? = null
      // Only __typename is read in this first pass; the Product fields id and handle are left for
      // OnProduct after the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val __typename_ = __typename
      // A node without __typename fails here with IllegalStateException, because the typename
      // decides whether the Product fragment applies.
      check(__typename_ != null) {
        "__typename was not found"
      }
      val variables = customScalarAdapters.adapterContext.variables()
      val typename = __typename_
      // The check matches when the typename is Product. For
      // {"__typename":"Product","id":"7","handle":"shirt"} the node gets onProduct with id 7 and
      // handle shirt; for a node of any other type, onProduct stays null.
      if (possibleTypes("Product").evaluate(variables, typename,
              customScalarAdapters.adapterContext, null)) {
        // Read the same object again for the Product fragment fields
        reader.rewind()
        // OnProduct reads the rewound object from its first key, so it takes id and handle from
        // the same JSON object that held __typename.
        _onProduct = OnProduct.fromJson(reader, customScalarAdapters)
      }
      return FiltersForSearchQuery.Node(
        __typename = __typename_,
        onProduct = _onProduct
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FiltersForSearchQuery.Node,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment has no key of its own: OnProduct writes id and handle into the same JSON
      // object right after __typename, so a node of another type is written with __typename alone.
      if (value.onProduct != null) {
        OnProduct.toJson(writer, customScalarAdapters, value.onProduct)
      }
    }
  }

  object OnProduct : Adapter<FiltersForSearchQuery.OnProduct> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "handle",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FiltersForSearchQuery.OnProduct {
      var id: String? = null
      var handle: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> handle = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both id and handle are required, so a Product node that lacks either one throws
      // NullPointerException here.
      return FiltersForSearchQuery.OnProduct(
        id = id!!,
        handle = handle!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FiltersForSearchQuery.OnProduct,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("handle")
      StringAdapter.toJson(writer, customScalarAdapters, value.handle)
    }
  }

  /**
   * Pagination state for the search; hasNextPage is required and endCursor may be null.
   */
  object PageInfo : Adapter<FiltersForSearchQuery.PageInfo> {
    val RESPONSE_NAMES: List<String> = listOf(
      "hasNextPage",
      "endCursor",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FiltersForSearchQuery.PageInfo {
      var hasNextPage: Boolean? = null
      var endCursor: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // endCursor is the only field in this file read with a nullable adapter and passed on
          // without !!, so a null or missing cursor is kept as null.
          1 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FiltersForSearchQuery.PageInfo(
        hasNextPage = hasNextPage!!,
        endCursor = endCursor
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FiltersForSearchQuery.PageInfo,
    ) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
  }

  /**
   * A filter is built only when all four of id, label, type and values are present.
   */
  object ProductFilter : Adapter<FiltersForSearchQuery.ProductFilter> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "label",
      "type",
      "values",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FiltersForSearchQuery.ProductFilter {
      var id: String? = null
      var label: String? = null
      var type: FilterType? = null
      var values: List<FiltersForSearchQuery.Value>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
          // The filter type is decoded by FilterType_ResponseAdapter, and it is required like the
          // other three fields.
          2 -> type = FilterType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // Each element of the values array is a JSON object read through Value.
          3 -> values = Value.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FiltersForSearchQuery.ProductFilter(
        id = id!!,
        label = label!!,
        type = type!!,
        values = values!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FiltersForSearchQuery.ProductFilter,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("type")
      FilterType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("values")
      Value.obj().list().toJson(writer, customScalarAdapters, value.values)
    }
  }

  /**
   * Each filter value carries an id, a label, a count and a free-form input, and all four are
   * required.
   */
  object Value : Adapter<FiltersForSearchQuery.Value> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "label",
      "count",
      "input",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FiltersForSearchQuery.Value {
      var id: String? = null
      var label: String? = null
      var count: Int? = null
      var input: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
          // AnyAdapter reads input as an untyped value of any JSON shape; a JSON null still fails
          // the !! check below.
          3 -> input = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FiltersForSearchQuery.Value(
        id = id!!,
        label = label!!,
        count = count!!,
        input = input!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FiltersForSearchQuery.Value,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("count")
      IntAdapter.toJson(writer, customScalarAdapters, value.count)
      writer.name("input")
      // The untyped input is written back with the same AnyAdapter that read it.
      AnyAdapter.toJson(writer, customScalarAdapters, value.input)
    }
  }
}

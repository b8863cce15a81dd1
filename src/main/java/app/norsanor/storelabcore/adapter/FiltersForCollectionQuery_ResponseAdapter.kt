/*
 * Converts between JSON and the FiltersForCollectionQuery result objects, with one adapter per
 * nested level: Data holds an optional Collection, its Products carry lists of Node and Filter
 * plus one PageInfo, and each Filter has a list of Value. Reading walks down that tree, and each
 * fromJson hands a child object to that child's adapter. Writing retraces the same tree in a fixed
 * field order. Every non-nullable field is checked with !! once its object has been read, so one
 * missing field fails the whole parse.
 */
package app.norsanor.storelabcore.adapter

import app.norsanor.storelabcore.FiltersForCollectionQuery
import app.norsanor.storelabcore.type.FilterType
import app.norsanor.storelabcore.type.adapter.FilterType_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName")
object FiltersForCollectionQuery_ResponseAdapter {
  /**
   * Maps the GraphQL response represented by [Data] with the provided [Adapter] instances.
   */
  internal object Data : Adapter<FiltersForCollectionQuery.Data> {
    /**
     * Names are matched by position: selectName returns the index of the matched name, and that
     * index picks the when branch. The list order and the branch numbers must therefore change
     * together.
     */
    val RESPONSE_NAMES: List<String> = listOf("collection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FiltersForCollectionQuery.Data {
      var collection: FiltersForCollectionQuery.Collection? = null

      // Pairs are read in whatever order the JSON gives them, and the loop stops once selectName
      // yields an index with no branch below. A repeated key overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads the nested object with the Collection adapter, and nullable() lets a JSON
          // null become a null collection instead of failing.
          0 -> collection = Collection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing "collection" key also leaves collection null, so Data cannot tell an absent
      // field from a null one.
      return FiltersForCollectionQuery.Data(
        collection = collection
      )
    }

    /**
     * Only the name/value pairs are written, so the enclosing object must already be open, as the
     * obj() wrappers do for the nested adapters.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FiltersForCollectionQuery.Data) {
      writer.name("collection")
      Collection.obj().nullable().toJson(writer, customScalarAdapters, value.collection)
    }
  }

  /**
   * Maps the GraphQL response represented by [Collection] with the provided [Adapter] instances.
   */
  internal object Collection : Adapter<FiltersForCollectionQuery.Collection> {
    val RESPONSE_NAMES: List<String> = listOf("handle", "products")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FiltersForCollectionQuery.Collection {
      var handle: String? = null
      var products: FiltersForCollectionQuery.Products? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> handle = StringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike collection, products is read without nullable(), so a JSON object is expected
          // here.
          1 -> products = Products.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // !! turns a missing field into a NullPointerException; for example {"handle":"x"} alone
      // sets handle but leaves products null and fails here.
      return FiltersForCollectionQuery.Collection(
        handle = handle!!,
        products = products!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FiltersForCollectionQuery.Collection) {
      writer.name("handle")
      StringAdapter.toJson(writer, customScalarAdapters, value.handle)

      writer.name("products")
      Products.obj().toJson(writer, customScalarAdapters, value.products)
    }
  }

  /**
   * Maps the GraphQL response represented by [Products] with the provided [Adapter] instances.
   */
  internal object Products : Adapter<FiltersForCollectionQuery.Products> {
    val RESPONSE_NAMES: List<String> = listOf("nodes", "filters", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FiltersForCollectionQuery.Products {
      var nodes: List<FiltersForCollectionQuery.Node>? = null
      var filters: List<FiltersForCollectionQuery.Filter>? = null
      var pageInfo: FiltersForCollectionQuery.PageInfo? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and applies the element adapter to each entry. An empty
          // array gives an empty list, which still passes the !! check below.
          0 -> nodes = Node.obj().list().fromJson(reader, customScalarAdapters)
          1 -> filters = Filter.obj().list().fromJson(reader, customScalarAdapters)
          2 -> pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All three fields are required, so a missing pageInfo fails even when nodes and filters
      // were read.
      return FiltersForCollectionQuery.Products(
        nodes = nodes!!,
        filters = filters!!,
        pageInfo = pageInfo!!
      )
    }

    /**
     * Fields are written in the fixed order nodes, filters, pageInfo, whatever order they were
     * read in.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FiltersForCollectionQuery.Products) {
      writer.name("nodes")
      Node.obj().list().toJson(writer, customScalarAdapters, value.nodes)

      writer.name("filters")
      Filter.obj().list().toJson(writer, customScalarAdapters, value.filters)

      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  /**
   * Maps the GraphQL response represented by [Node] with the provided [Adapter] instances.
   */
  internal object Node : Adapter<FiltersForCollectionQuery.Node> {
    val RESPONSE_NAMES: List<String> = listOf("id", "handle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FiltersForCollectionQuery.Node {
      var id: String? = null
      var handle: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> handle = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FiltersForCollectionQuery.Node(
        id = id!!,
        handle = handle!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FiltersForCollectionQuery.Node) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("handle")
      StringAdapter.toJson(writer, customScalarAdapters, value.handle)
    }
  }

  /**
   * Maps the GraphQL response represented by [Filter] with the provided [Adapter] instances.
   */
  internal object Filter : Adapter<FiltersForCollectionQuery.Filter> {
    val RESPONSE_NAMES: List<String> = listOf("id", "label", "type", "values")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FiltersForCollectionQuery.Filter {
      var id: String? = null
      var label: String? = null
      var type: FilterType? = null
      var values: List<FiltersForCollectionQuery.Value>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
          // The type is decoded into a FilterType by its own adapter rather than kept as a plain
          // string.
          2 -> type = FilterType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> values = Value.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FiltersForCollectionQuery.Filter(
        id = id!!,
        label = label!!,
        type = type!!,
        values = values!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FiltersForCollectionQuery.Filter) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)

      writer.name("type")
      FilterType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("values")
      // Each Value is written as its own object through obj(), inside the array opened by list().
      Value.obj().list().toJson(writer, customScalarAdapters, value.values)
    }
  }

  /**
   * Maps the GraphQL response represented by [Value] with the provided [Adapter] instances.
   */
  internal object Value : Adapter<FiltersForCollectionQuery.Value> {
    val RESPONSE_NAMES: List<String> = listOf("id", "label", "count", "input")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FiltersForCollectionQuery.Value {
      var id: String? = null
      var label: String? = null
      var count: Int? = null
      var input: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
          // AnyAdapter takes whatever JSON value is present, whether object, array or scalar, so
          // the shape of input is not checked. Only its presence is checked, through input!!
          // below.
          3 -> input = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FiltersForCollectionQuery.Value(
        id = id!!,
        label = label!!,
        count = count!!,
        input = input!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FiltersForCollectionQuery.Value) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)

      writer.name("count")
      IntAdapter.toJson(writer, customScalarAdapters, value.count)

      writer.name("input")
      AnyAdapter.toJson(writer, customScalarAdapters, value.input)
    }
  }

  /**
   * Maps the GraphQL response represented by [PageInfo] with the provided [Adapter] instances.
   */
  internal object PageInfo : Adapter<FiltersForCollectionQuery.PageInfo> {
    val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "endCursor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FiltersForCollectionQuery.PageInfo {
      var hasNextPage: Boolean? = null
      var endCursor: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // endCursor is the only field here read as nullable, so a JSON null stays null, and an
          // absent key also leaves it null.
          1 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // hasNextPage stays required, while endCursor passes through without !!; for example
      // {"hasNextPage":false,"endCursor":null} builds a PageInfo with a null cursor.
      return FiltersForCollectionQuery.PageInfo(
        hasNextPage = hasNextPage!!,
        endCursor = endCursor
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FiltersForCollectionQuery.PageInfo
    ) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)

      writer.name("endCursor")
      // A null endCursor is written as an explicit JSON null rather than left out.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
  }
}

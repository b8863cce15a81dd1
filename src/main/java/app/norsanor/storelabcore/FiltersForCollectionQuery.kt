/*
 * Defines a GraphQL query that fetches one page of products in a collection, picked by handle,
 * together with the filters available for that page and its pagination info. The query object
 * carries the variables, and `serializeVariables` writes them out. `adapter` parses a response
 * into the nested `Data` → `Collection` → `Products` classes. The companion object holds the
 * operation text, name and id, plus a `Data` builder that fills a response from a fake resolver.
 */
package app.norsanor.storelabcore

import app.norsanor.storelabcore.adapter.FiltersForCollectionQuery_ResponseAdapter
import app.norsanor.storelabcore.adapter.FiltersForCollectionQuery_VariablesAdapter
import app.norsanor.storelabcore.selections.FiltersForCollectionQuerySelections
import app.norsanor.storelabcore.type.FilterType
import app.norsanor.storelabcore.type.ProductCollectionSortKeys
import app.norsanor.storelabcore.type.ProductFilter
import app.norsanor.storelabcore.type.QueryRoot
import app.norsanor.storelabcore.type.QueryRootBuilder
import app.norsanor.storelabcore.type.__CustomScalarAdapters
import app.norsanor.storelabcore.type.__Schema
import app.norsanor.storelabcore.type.buildQueryRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DefaultFakeResolver
import com.apollographql.apollo3.api.FakeResolver
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.buildData
import com.apollographql.apollo3.api.GlobalBuilder
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * `collectionHandle` and `sortKey` must always be given; the other variables default to
 * `Optional.Absent`, which leaves them out of the request, so an absent `reverse` falls back to
 * the document's default of false.
 */
data class FiltersForCollectionQuery(
  val collectionHandle: String,
  val cursor: Optional<String?> = Optional.Absent,
  val filters: Optional<List<ProductFilter>?> = Optional.Absent,
  val sortKey: ProductCollectionSortKeys,
  val reverse: Optional<Boolean?> = Optional.Absent,
) : Query<FiltersForCollectionQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Serialization is delegated to the variables adapter, which receives this whole instance and
    // the scalar adapters.
    FiltersForCollectionQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * `obj()` wraps the generated `Data` adapter so it reads and writes the response's `data` JSON
   * object.
   */
  override fun adapter(): Adapter<Data> = FiltersForCollectionQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the selection tree rooted at `QueryRoot`, using the same `__root` selections as the
   * fake `Data` builder below.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRoot.type)
  .selections(FiltersForCollectionQuerySelections.__root).build()

  /**
   * `collection` is nullable, so callers must handle a response in which no collection comes back
   * for the handle.
   */
  data class Data(
    val collection: Collection?,
  ) : Query.Data

  data class Collection(
    val handle: String,
    val products: Products,
  )

  data class Products(
    val nodes: List<Node>,
    val filters: List<Filter>,
    val pageInfo: PageInfo,
  )

  data class Node(
    val id: String,
    val handle: String,
  )

  data class Filter(
    val id: String,
    val label: String,
    val type: FilterType,
    /**
     * The filter's values.
     */
    val values: List<Value>,
  )

  data class Value(
    val id: String,
    val label: String,
    /**
     * The number of results that match this filter.
     */
    val count: Int,
    val input: Any,
  )

  /**
   * To page through results, pass `endCursor` back as `cursor`: the first call omits `cursor`, and
   * each later call uses the previous `endCursor` until `hasNextPage` is false.
   */
  data class PageInfo(
    /**
     * Whether there are more pages to fetch following the current page.
     */
    val hasNextPage: Boolean,
    val endCursor: String?,
  )

  companion object {
    /**
     * Returned by `id()`; it is stored as an opaque constant and not computed from the document at
     * runtime.
     */
    const val OPERATION_ID: String =
        "41b007d1fb73efa50ffdc74ab99627c7b755d6b219f9326bdf826752d82d7101"

    const val OPERATION_NAME: String = "FiltersForCollection"

    /**
     * The getter builds the string on every access; `${'$'}` yields a literal dollar sign for the
     * GraphQL variables, and `first: 250` caps each page at 250 products.
     */
    val OPERATION_DOCUMENT: String
      get() = "query FiltersForCollection(${'$'}collectionHandle: String!, ${'$'}cursor: String, ${'$'}filters: [ProductFilter!], ${'$'}sortKey: ProductCollectionSortKeys!, ${'$'}reverse: Boolean = false ) { collection(handle: ${'$'}collectionHandle) { handle products(after: ${'$'}cursor, filters: ${'$'}filters, sortKey: ${'$'}sortKey, reverse: ${'$'}reverse, first: 250) { nodes { id handle } filters { id label type values { id label count input } } pageInfo { hasNextPage endCursor } } } }"

    /**
     * Builds a `Data` for tests: fields set in `block` are used as given, and any others are
     * supplied by `resolver`, which by default covers the whole schema.
     */
    fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: QueryRootBuilder.() -> Unit = {}
    ): Data = buildData(FiltersForCollectionQuery_ResponseAdapter.Data,
        FiltersForCollectionQuerySelections.__root, "QueryRoot",
        GlobalBuilder.buildQueryRoot(block), resolver, __CustomScalarAdapters)
  }
}

/*
 * Defines a GraphQL product search query for the Apollo Kotlin client that returns one page of up
 * to 250 product nodes, the filters available for the results, and paging info. The class holds
 * the variables, and serializeVariables passes them to a generated variables adapter. adapter()
 * parses the JSON response into the nested Data, Search, Node, ProductFilter and PageInfo classes.
 * To page through results, pass pageInfo.endCursor back as cursor while hasNextPage is true.
 */
package app.norsanor.storelabcore

import app.norsanor.storelabcore.adapter.FiltersForSearchQuery_ResponseAdapter
import app.norsanor.storelabcore.adapter.FiltersForSearchQuery_VariablesAdapter
import app.norsanor.storelabcore.selections.FiltersForSearchQuerySelections
import app.norsanor.storelabcore.type.FilterType
import app.norsanor.storelabcore.type.QueryRoot
import app.norsanor.storelabcore.type.QueryRootBuilder
import app.norsanor.storelabcore.type.SearchSortKeys
import app.norsanor.storelabcore.type.__CustomScalarAdapters
import app.norsanor.storelabcore.type.__Schema
import app.norsanor.storelabcore.type.buildQueryRoot

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DefaultFakeResolver
import com.apollographql.apollo3.api.FakeResolver
import com.apollographql.apollo3.api.GlobalBuilder
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.buildData
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Variables left as Optional.Absent are not sent, so the server uses its own defaults; for
 * reverse, the document's default is false.
 */
data class FiltersForSearchQuery(
  val query: String,
  val cursor: Optional<String?> = Optional.Absent,
  val filters: Optional<List<app.norsanor.storelabcore.type.ProductFilter>?> = Optional.Absent,
  val sortKey: SearchSortKeys,
  val reverse: Optional<Boolean?> = Optional.Absent,
) : Query<FiltersForSearchQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    FiltersForSearchQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = FiltersForSearchQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the compiled selection tree rooted at QueryRoot, which the client uses to read or write
   * this query's data in a normalized cache.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    "data",
    type = QueryRoot.type
  ).selections(FiltersForSearchQuerySelections.__root)
      .build()

  data class Data(
    val search: Search,
  ) : Query.Data

  data class Search(
    val nodes: List<Node>,
    val productFilters: List<ProductFilter>,
    val pageInfo: PageInfo,
  )

  /**
   * onProduct is filled only when __typename is Product, because only that inline fragment selects
   * fields; other node types carry just the type name.
   */
  data class Node(
    val __typename: String,
    val onProduct: OnProduct?,
  )

  data class ProductFilter(
    val id: String,
    val label: String,
    val type: FilterType,
    val values: List<Value>,
  )

  data class PageInfo(
    val hasNextPage: Boolean,
    val endCursor: String?,
  )

  data class Value(
    val id: String,
    val label: String,
    val count: Int,
    val input: Any,
  )

  data class OnProduct(
    val id: String,
    val handle: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "a95ab2fab1ff611790796a6b57dfe2da7445d429652a02a4476a7a9af2bab32c"

    /**
     * The page size is fixed at first: 250 in this text, so it cannot be changed through
     * variables; the cursor variable is sent as the after argument.
     */
    val OPERATION_DOCUMENT: String
      get() = "query FiltersForSearch(\$query: String!, \$cursor: String, \$filters: [ProductFilter!], \$sortKey: SearchSortKeys!, \$reverse: Boolean = false ) { search(query: \$query, after: \$cursor, productFilters: \$filters, sortKey: \$sortKey, reverse: \$reverse, first: 250) { nodes { __typename ... on Product { id handle } } productFilters { id label type values { id label count input } } pageInfo { hasNextPage endCursor } } }"

    const val OPERATION_NAME: String = "FiltersForSearch"

    // Builds fake response data for this query, e.g. for tests
    fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: QueryRootBuilder.() -> Unit = {},
    ): Data = buildData(
      FiltersForSearchQuery_ResponseAdapter.Data,
      FiltersForSearchQuerySelections.__root,
      "QueryRoot",
      GlobalBuilder.buildQueryRoot(block),
      resolver,
      __CustomScalarAdapters,
    )
  }
}

/*
 * Describes the search-filters query as a tree of Apollo compiled fields: a text search returning
 * one page of result items, the product filters for that search and paging info. Result items may
 * be of several types, so nodes select __typename and read id and handle only through a fragment
 * on Product. Each private list is a child selection set attached with selections(). Because
 * object properties initialize in order, each list must be declared before the list that nests it;
 * __root is the public entry point.
 */
package app.norsanor.storelabcore.selections

import app.norsanor.storelabcore.type.Filter
import app.norsanor.storelabcore.type.FilterType
import app.norsanor.storelabcore.type.FilterValue
import app.norsanor.storelabcore.type.GraphQLBoolean
import app.norsanor.storelabcore.type.GraphQLID
import app.norsanor.storelabcore.type.GraphQLInt
import app.norsanor.storelabcore.type.GraphQLString
import app.norsanor.storelabcore.type.JSON
import app.norsanor.storelabcore.type.PageInfo
import app.norsanor.storelabcore.type.SearchResultItem
import app.norsanor.storelabcore.type.SearchResultItemConnection
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object FiltersForSearchQuerySelections {
  /**
   * Fields read only when a result item is a Product; id and handle identify the product without
   * loading its details.
   */
  private val __onProduct: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "handle",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * __typename gives each item's concrete type; possibleTypes lists only Product, so any other
   * item comes back with just its type name.
   */
  private val __nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Product",
      possibleTypes = listOf("Product")
    ).selections(__onProduct).build()
  )

  /**
   * input is a JSON scalar, so it has no child selections.
   */
  private val __values: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "label",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "count",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "input",
      type = JSON.type.notNull()
    ).build()
  )

  /**
   * Filters offered for the search results, selected under the search connection's productFilters
   * field.
   */
  private val __productFilters: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "label",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = FilterType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "values",
      type = FilterValue.type.notNull().list().notNull()
    ).selections(__values).build()
  )

  /**
   * endCursor is nullable; its value is passed back as the cursor variable to fetch the next page.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endCursor",
      type = GraphQLString.type
    ).build()
  )

  /**
   * One request returns the page of items, its filters and its paging state together.
   */
  private val __search: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = SearchResultItem.type.notNull().list().notNull()
    ).selections(__nodes).build(),
    CompiledField.Builder(
      name = "productFilters",
      type = Filter.type.notNull().list().notNull()
    ).selections(__productFilters).build(),
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(__pageInfo).build()
  )

  /**
   * search is non-null, unlike collection in the collection query; the filters variable binds to
   * productFilters, cursor binds to after, and first is fixed at 250 items per page.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "search",
      type = SearchResultItemConnection.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "after",
        value = CompiledVariable("cursor")
      ).build(),
      CompiledArgument.Builder(
        name = "first",
        value = 250
      ).build(),
      CompiledArgument.Builder(
        name = "productFilters",
        value = CompiledVariable("filters")
      ).build(),
      CompiledArgument.Builder(
        name = "query",
        value = CompiledVariable("query")
      ).build(),
      CompiledArgument.Builder(
        name = "reverse",
        value = CompiledVariable("reverse")
      ).build(),
      CompiledArgument.Builder(
        name = "sortKey",
        value = CompiledVariable("sortKey")
      ).build()
    )).selections(__search).build()
  )
}

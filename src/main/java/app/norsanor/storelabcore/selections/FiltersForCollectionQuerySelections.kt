/*
 * Describes the collection-filters query as a tree of Apollo compiled fields: a collection looked
 * up by handle, one page of its products with id and handle, the filters with their values, and
 * paging info. Each private list is the child selection set of one field and is attached through
 * selections(). Object properties initialize in declaration order, so each list must be declared
 * before the list that nests it. Only __root is public and is the entry point.
 */
package app.norsanor.storelabcore.selections

import app.norsanor.storelabcore.type.Collection
import app.norsanor.storelabcore.type.Filter
import app.norsanor.storelabcore.type.FilterType
import app.norsanor.storelabcore.type.FilterValue
import app.norsanor.storelabcore.type.GraphQLBoolean
import app.norsanor.storelabcore.type.GraphQLID
import app.norsanor.storelabcore.type.GraphQLInt
import app.norsanor.storelabcore.type.GraphQLString
import app.norsanor.storelabcore.type.JSON
import app.norsanor.storelabcore.type.PageInfo
import app.norsanor.storelabcore.type.Product
import app.norsanor.storelabcore.type.ProductConnection
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object FiltersForCollectionQuerySelections {
  /**
   * Per-product fields; only id and handle are requested, so each product comes back as
   * identifiers rather than a full record.
   */
  private val __nodes: List<CompiledSelection> = listOf(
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
   * input is a JSON scalar, so it takes no child selection set.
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
   * values is a non-null list of non-null items, so a filter with no options yields an empty list,
   * never null.
   */
  private val __filters: List<CompiledSelection> = listOf(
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
   * endCursor is the only nullable leaf here; a caller passes its value back as the cursor
   * variable to fetch the next page.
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
   * nodes, filters and pageInfo hang off the same connection call, so one response carries a page
   * of products together with its filters and paging state.
   */
  private val __products: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = Product.type.notNull().list().notNull()
    ).selections(__nodes).build(),
    CompiledField.Builder(
      name = "filters",
      type = Filter.type.notNull().list().notNull()
    ).selections(__filters).build(),
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(__pageInfo).build()
  )

  /**
   * first is a fixed literal of 250 rather than a variable, so every page asks for at most 250
   * products; the cursor variable is bound to after, and filters, reverse and sortKey are bound to
   * variables of the same names.
   */
  private val __collection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "handle",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "products",
      type = ProductConnection.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "after",
        value = CompiledVariable("cursor")
      ).build(),
      CompiledArgument.Builder(
        name = "filters",
        value = CompiledVariable("filters")
      ).build(),
      CompiledArgument.Builder(
        name = "first",
        value = 250
      ).build(),
      CompiledArgument.Builder(
        name = "reverse",
        value = CompiledVariable("reverse")
      ).build(),
      CompiledArgument.Builder(
        name = "sortKey",
        value = CompiledVariable("sortKey")
      ).build()
    )).selections(__products).build()
  )

  /**
   * collection has no notNull, so the schema allows a null collection, and callers have to
   * null-check it before reaching products.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "collection",
      type = Collection.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "handle",
        value = CompiledVariable("collectionHandle")
      ).build()
    )).selections(__collection).build()
  )
}

package app.norsanor.storelabcore.type

/**
 * Returns pagination information about a GraphQL connection.
 */
class PageInfoMap internal constructor(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields

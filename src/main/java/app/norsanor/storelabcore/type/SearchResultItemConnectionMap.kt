package app.norsanor.storelabcore.type

/**
 * A search result connection.
 */
public class SearchResultItemConnectionMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields

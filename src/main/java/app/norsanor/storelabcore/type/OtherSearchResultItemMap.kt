/*
 * Delegates every Map member to the given fields, typed as a SearchResultItemMap.
 */
package app.norsanor.storelabcore.type

class OtherSearchResultItemMap(
  __fields: Map<String, Any?>,
) : SearchResultItemMap, Map<String, Any?> by __fields

/*
 * Root query data as a plain string-keyed map with no interface types.
 */
package app.norsanor.storelabcore.type

public class QueryRootMap(
  __fields: Map<String, Any?>
) : Map<String, Any?> by __fields

/*
 * Read-only map of built filter fields; every lookup delegates to the given map.
 */
package app.norsanor.storelabcore.type

public class FilterMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
